/*
 * Maps Android layout resource ids and view tags to the data-binding classes that wrap inflated
 * views, for the binding layouts of this module. A static table turns each R.layout id into an
 * internal number from 1 to 203; getDataBinder looks that number up, checks the root view's tag,
 * and sends the number to one of five private switch methods, each covering a run of 50 numbers,
 * which constructs the matching BindingImpl. getLayoutId runs the other way, from a tag string to
 * an R.layout id, through a HashMap held in a nested class that is filled on first use.
 * collectDependencies returns the mappers of two libraries, so layouts this table does not know
 * can be resolved through them.
 */
package com.pridarel.swlx.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.databinding.ActivityAnalysisReportBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityAppAboutBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityChangePassBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityColoredLinesBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityCommonModifyPhoneNumberBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityCommonPlaybackBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityCommonVideoDataBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityCommonVoiceDataBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityCommonWebBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityFeedbcakBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityForgetPasswordBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityGuideBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityGuideBindingLandImpl;
import com.pridarel.swlx.android.databinding.ActivityLiveClassAnswerMainBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityLoginMainBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityOnlineFeedbackBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityPresidentSecurityBindingBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityPrincipalLoginBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityPrincipalMainBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityPrincipalPersonalInformationBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityRegardsBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityRegisterBindingImpl;
import com.pridarel.swlx.android.databinding.ActivitySBindingImpl;
import com.pridarel.swlx.android.databinding.ActivitySchoolReportBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentAiCourseLearningBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentAiCourseLoadBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentAiCourseWebBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentAiCoursesTableBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentAnalysisReportBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentAnswerDetailsBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentAnswerKaoshiDetailsBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentChineseLanguageBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentClassCourseBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentClassificationCustomersBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentCourseDetailsBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentCourseLearningBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentCourseLearningBookBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentCourseLearningBookDetailsBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentExaminationBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentExaminationPaperBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentForgetPassword1BindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentForgetPassword2BindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentHbAllbookBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentHbDetailsBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentHbDetailsHengBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentHbDetailsHomeBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentHbDetailsPageBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentHbLevelShowBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentHbRankBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentHistoricalRecordBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentJoinClassBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentListsBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentLiveClassAnswerBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentLiveClassBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentLoginBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentLoginInformationBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentLoginInformationCityBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentLoginInformationGlassBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentLoginInformationOrgBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentLoginNewBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentLoginNewOrgBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentMainBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentMechanismClassBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentMessageDetailsBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentModifyNameBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentMyMessageBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentMySchoolBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentOnlineDetailsBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentPerfectInformationBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentPersonalInformationBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentPersonalInformationNewBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentPkRankingBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentPkResultBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentPkTotalResultBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentPkTotalResultDetailBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentPlaybackAudioBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentSecurityBindingBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentSelectClassBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentSelectMechanismBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentSettingBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentSettingPassword1BindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentSettingPassword2BindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentSigninBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentSwitchClassBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentSwitchOrgAddBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentSwitchOrgBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentSwitchOrgDeleteBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentTeachingAssistanceDataBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentWorkRecordBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentWrongAnalysisBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentWrongListBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentWrongPagerListBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentWrongTopicPassBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentWxPhoneBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentYunClassDetailAudioBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentYunClassDetailImageBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentYunClassDetailVideoBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityStudentYunClassDetailWebBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherAddNoticeBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherAddStudentBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherAnswerRecordDetailBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherAssignExercisesBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherCourseDetailsBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherHomeworkDetailBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherHomeworkStatisticsBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherInputBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherLoginBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherMainBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherManagementBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherManagementEditBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherMechanismClassBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherMembersClassBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherOperatingSubsidiaryBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherPerfectInfoBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherPerfectInformationBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherPersonalInformationBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherPlaybackBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherReportRecordMainBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherSelectClassBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherSelectMechanismBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherSwitchClassBindingImpl;
import com.pridarel.swlx.android.databinding.ActivityTeacherTeachingAssistanceDataBindingImpl;
import com.pridarel.swlx.android.databinding.AlertBottomCommonBindingImpl;
import com.pridarel.swlx.android.databinding.AlertCommonViewAgreeBindingImpl;
import com.pridarel.swlx.android.databinding.AlertCommonViewBindingImpl;
import com.pridarel.swlx.android.databinding.AlertCommonViewHbBindingImpl;
import com.pridarel.swlx.android.databinding.AlertCommonViewOrgBindingImpl;
import com.pridarel.swlx.android.databinding.AlertCommonViewPasswrdWrongBindingImpl;
import com.pridarel.swlx.android.databinding.AlertDeliveryBindingImpl;
import com.pridarel.swlx.android.databinding.AlertFillBlanksInputBindingImpl;
import com.pridarel.swlx.android.databinding.AlertInputNameCommonViewBindingImpl;
import com.pridarel.swlx.android.databinding.AlertPrivacyAgreementBindingImpl;
import com.pridarel.swlx.android.databinding.AlertSelectExercisesBindingImpl;
import com.pridarel.swlx.android.databinding.AlertSelectGradeBindingImpl;
import com.pridarel.swlx.android.databinding.AlertSwitchGradeClassBindingImpl;
import com.pridarel.swlx.android.databinding.AlertVoiceListBindingImpl;
import com.pridarel.swlx.android.databinding.CommonTitleLayoutBindingImpl;
import com.pridarel.swlx.android.databinding.FooterTeacherAnswerRecordDetailBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentChangePhoneNumberBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentCityBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentCountyBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentExercisesDataBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentFillBlanksBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentFlashCardBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentLiveClassAnswerSingleBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentLiveClassAnswerVoiceBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentOnlineCourseDataBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentPkWaitBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentPrincipalDataBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentPrincipalMineBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentProvinceBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentReadingComprehensionBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentSingleChoiceBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentSortAnswerBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentStudentAiCourseBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentStudentAllCoursesBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentStudentClassBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentStudentClassNewBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentStudentClassScheduleBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentStudentDiscoverBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentStudentDiscoverTab1BindingImpl;
import com.pridarel.swlx.android.databinding.FragmentStudentDiscoverTab2BindingImpl;
import com.pridarel.swlx.android.databinding.FragmentStudentDiscoverTab3BindingImpl;
import com.pridarel.swlx.android.databinding.FragmentStudentExercisesBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentStudentLearningBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentStudentMineBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentStudentMineNewBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentStudentOnlineCourseBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentStudentOnlineCourseNewBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentStudentPkResultBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentStudentTeachingDataBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentTeacherAcademicReportBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentTeacherAccuracyBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentTeacherAnswerRecordBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentTeacherClassCourseBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentTeacherExercisesBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentTeacherMineBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentTeacherOnlineCourseBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentTeacherSubmitcaseBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentTeacherTaskBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentTeacherTeachingDataBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentTeacherclassinformBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentTeacherclassinformationBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentVerifyNewPhoneNumberBindingImpl;
import com.pridarel.swlx.android.databinding.FragmentVoiceAnswerBindingImpl;
import com.pridarel.swlx.android.databinding.HeaderAnalysisReportBindingImpl;
import com.pridarel.swlx.android.databinding.HeaderClassSchedule2BindingImpl;
import com.pridarel.swlx.android.databinding.HeaderClassScheduleBindingImpl;
import com.pridarel.swlx.android.databinding.HeaderCourseDetailsBindingImpl;
import com.pridarel.swlx.android.databinding.HeaderExcellenceTeamPkRankingBindingImpl;
import com.pridarel.swlx.android.databinding.HeaderSurpassingTeamPkRankingBindingImpl;
import com.pridarel.swlx.android.databinding.HeaderTeacherAnswerRecordDetailBindingImpl;
import com.pridarel.swlx.android.databinding.HeaderTeachingResourcesBindingImpl;
import com.pridarel.swlx.android.databinding.ItemClassPeopleBindingImpl;
import com.pridarel.swlx.android.databinding.ItemPhbTitleBindingImpl;
import com.pridarel.swlx.android.databinding.ItemSelectExercisesBindingImpl;
import com.pridarel.swlx.android.databinding.ItemStudentHbRankWeekBindingImpl;
import com.pridarel.swlx.android.databinding.ItemSwitchGradeClassBindingImpl;
import com.pridarel.swlx.android.databinding.ItemTeacherClassBindingImpl;
import com.pridarel.swlx.android.databinding.ItemTeacherClassEndBindingImpl;
import com.pridarel.swlx.android.databinding.ItemTeacherExercisesBindingImpl;
import com.pridarel.swlx.android.databinding.RegisterTitleLayoutBindingImpl;
import com.pridarel.swlx.android.databinding.ViewpagerStudentHbDetailsHengBindingImpl;
import com.pridarel.swlx.android.databinding.ViewpagerStudentHbDetailsShuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three places must agree for each layout. A put in INTERNAL_LAYOUT_ID_LOOKUP gives the layout its
 * internal number. A case in the group method for that number tests the tag. A key in
 * InnerLayoutIdLookup, holding the same tag literal, maps back to the same R.layout id. Adding a
 * layout means a new constant plus all three edits. If one is missing, the lookups disagree:
 * getDataBinder may return null or throw for a tag that getLayoutId accepts. All state is static
 * and written only in static initialisers, so instances carry no fields of their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats anything not above 0 as a layout this class does not handle. A constant
   * of 0 could not be told apart from a miss. For value 1 the routing gives (1 - 1) / 50 = 0, so
   * internalGetViewDataBinding0 holds its case.
   */
  private static final int LAYOUT_ACTIVITYANALYSISREPORT = 1;

  private static final int LAYOUT_ACTIVITYAPPABOUT = 2;

  /**
   * Number 3 routes as (3 - 1) / 50 = 0, so activity_change_pass is built in
   * internalGetViewDataBinding0, like every layout numbered 1 to 50.
   */
  private static final int LAYOUT_ACTIVITYCHANGEPASS = 3;

  private static final int LAYOUT_ACTIVITYCOLOREDLINES = 4;

  private static final int LAYOUT_ACTIVITYCOMMONMODIFYPHONENUMBER = 5;

  private static final int LAYOUT_ACTIVITYCOMMONPLAYBACK = 6;

  private static final int LAYOUT_ACTIVITYCOMMONVIDEODATA = 7;

  private static final int LAYOUT_ACTIVITYCOMMONVOICEDATA = 8;

  private static final int LAYOUT_ACTIVITYCOMMONWEB = 9;

  /**
   * The constant keeps the spelling of its layout name, activity_feedbcak. The tag literal in its
   * case and the key in InnerLayoutIdLookup must use that exact spelling, or the equals test fails
   * and the case throws.
   */
  private static final int LAYOUT_ACTIVITYFEEDBCAK = 10;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 11;

  /**
   * activity_guide is the only layout here with two accepted tags. The single number 12 serves
   * both the default tag and the layout-land tag, and its case in internalGetViewDataBinding0
   * picks the binding class from the tag string. One constant is enough because
   * INTERNAL_LAYOUT_ID_LOOKUP is keyed by R.layout id, which both variants share.
   */
  private static final int LAYOUT_ACTIVITYGUIDE = 12;

  private static final int LAYOUT_ACTIVITYLIVECLASSANSWERMAIN = 13;

  private static final int LAYOUT_ACTIVITYLOGINMAIN = 14;

  private static final int LAYOUT_ACTIVITYONLINEFEEDBACK = 15;

  /**
   * Number 16 lies in 1–50, so getDataBinder hands it to internalGetViewDataBinding0. There it
   * must arrive with the tag "layout/activity_president_security_binding_0" to be built.
   */
  private static final int LAYOUT_ACTIVITYPRESIDENTSECURITYBINDING = 16;

  private static final int LAYOUT_ACTIVITYPRINCIPALLOGIN = 17;

  /**
   * 18 - 1 = 17, and 17 / 50 = 0, so activity_principal_main is in group 0, together with the
   * other two principal activities at 17 and 19.
   */
  private static final int LAYOUT_ACTIVITYPRINCIPALMAIN = 18;

  private static final int LAYOUT_ACTIVITYPRINCIPALPERSONALINFORMATION = 19;

  private static final int LAYOUT_ACTIVITYREGARDS = 20;

  private static final int LAYOUT_ACTIVITYREGISTER = 21;

  /**
   * Number 22 belongs to activity_s, which sits just before activity_school_report (23); the
   * shorter name is a prefix of the longer one. Both route to group 0.
   */
  private static final int LAYOUT_ACTIVITYS = 22;

  private static final int LAYOUT_ACTIVITYSCHOOLREPORT = 23;

  /**
   * Numbers 24 to 27 are the four ai-course activities. All of them route to (n - 1) / 50 = 0,
   * whatever order the constants are declared in.
   */
  private static final int LAYOUT_ACTIVITYSTUDENTAICOURSELEARNING = 24;

  private static final int LAYOUT_ACTIVITYSTUDENTAICOURSELOAD = 25;

  /**
   * Declared before AICOURSEWEB but numbered 27, one above it. The numbers follow the underscored
   * layout names, where activity_student_ai_course_web sorts ahead of
   * activity_student_ai_courses_table because '_' comes before 's' in character order. Declaration
   * order has no effect here; only the value matters for routing, and both 26 and 27 land in group
   * 0.
   */
  private static final int LAYOUT_ACTIVITYSTUDENTAICOURSESTABLE = 27;

  /**
   * The static block pairs R.layout.activity_student_ai_course_web with this constant by name, not
   * by literal. The switch cases also use the name, so the values 26 and 27 stay consistent as
   * long as no literal number is ever written in their place.
   */
  private static final int LAYOUT_ACTIVITYSTUDENTAICOURSEWEB = 26;

  private static final int LAYOUT_ACTIVITYSTUDENTANALYSISREPORT = 28;

  private static final int LAYOUT_ACTIVITYSTUDENTANSWERDETAILS = 29;

  private static final int LAYOUT_ACTIVITYSTUDENTANSWERKAOSHIDETAILS = 30;

  private static final int LAYOUT_ACTIVITYSTUDENTCHINESELANGUAGE = 31;

  private static final int LAYOUT_ACTIVITYSTUDENTCLASSCOURSE = 32;

  private static final int LAYOUT_ACTIVITYSTUDENTCLASSIFICATIONCUSTOMERS = 33;

  private static final int LAYOUT_ACTIVITYSTUDENTCOURSEDETAILS = 34;

  private static final int LAYOUT_ACTIVITYSTUDENTCOURSELEARNING = 35;

  private static final int LAYOUT_ACTIVITYSTUDENTCOURSELEARNINGBOOK = 36;

  private static final int LAYOUT_ACTIVITYSTUDENTCOURSELEARNINGBOOKDETAILS = 37;

  private static final int LAYOUT_ACTIVITYSTUDENTEXAMINATION = 38;

  private static final int LAYOUT_ACTIVITYSTUDENTEXAMINATIONPAPER = 39;

  /**
   * Numbers 40 and 41 differ only in the digit at the end of the layout name. That digit sits
   * before the _0 suffix in the tags, so "layout/activity_student_forget_password_1_0" and
   * "layout/activity_student_forget_password_2_0" are distinct keys and distinct cases. Both are
   * in group 0, since (40 - 1) / 50 = 0 and (41 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYSTUDENTFORGETPASSWORD1 = 40;

  private static final int LAYOUT_ACTIVITYSTUDENTFORGETPASSWORD2 = 41;

  private static final int LAYOUT_ACTIVITYSTUDENTHBALLBOOK = 42;

  /**
   * Number 43 is the plain hb_details layout. The heng, home and page variants follow at 44–46,
   * each with its own tag and binding class, not an alternate tag of this one.
   */
  private static final int LAYOUT_ACTIVITYSTUDENTHBDETAILS = 43;

  private static final int LAYOUT_ACTIVITYSTUDENTHBDETAILSHENG = 44;

  private static final int LAYOUT_ACTIVITYSTUDENTHBDETAILSHOME = 45;

  private static final int LAYOUT_ACTIVITYSTUDENTHBDETAILSPAGE = 46;

  private static final int LAYOUT_ACTIVITYSTUDENTHBLEVELSHOW = 47;

  private static final int LAYOUT_ACTIVITYSTUDENTHBRANK = 48;

  private static final int LAYOUT_ACTIVITYSTUDENTHISTORICALRECORD = 49;

  /**
   * 50 is the last number of group 0: (50 - 1) / 50 = 0, so activity_student_join_class is the
   * final case of internalGetViewDataBinding0. Renumbering it past 50 would send it to
   * internalGetViewDataBinding1, which has no case for it, so the lookup would fall through to
   * null.
   */
  private static final int LAYOUT_ACTIVITYSTUDENTJOINCLASS = 50;

  /**
   * 51 starts group 1: (51 - 1) / 50 = 1, so activity_student_lists is the first case of
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYSTUDENTLISTS = 51;

  private static final int LAYOUT_ACTIVITYSTUDENTLIVECLASS = 52;

  private static final int LAYOUT_ACTIVITYSTUDENTLIVECLASSANSWER = 53;

  private static final int LAYOUT_ACTIVITYSTUDENTLOGIN = 54;

  /**
   * Numbers 55 to 58 are the login_information layout and its city, glass and org variants. Each
   * variant has its own number, tag and binding, and all of them route to group 1.
   */
  private static final int LAYOUT_ACTIVITYSTUDENTLOGININFORMATION = 55;

  private static final int LAYOUT_ACTIVITYSTUDENTLOGININFORMATIONCITY = 56;

  private static final int LAYOUT_ACTIVITYSTUDENTLOGININFORMATIONGLASS = 57;

  private static final int LAYOUT_ACTIVITYSTUDENTLOGININFORMATIONORG = 58;

  /**
   * login_new (59) and login_new_org (60) are separate entries. The tag for one never equals the
   * tag for the other, so a view tagged for 60 but looked up as 59 throws.
   */
  private static final int LAYOUT_ACTIVITYSTUDENTLOGINNEW = 59;

  private static final int LAYOUT_ACTIVITYSTUDENTLOGINNEWORG = 60;

  /**
   * Example routing: 61 gives (61 - 1) / 50 = 60 / 50 = 1 in integer division, so
   * activity_student_main is built in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYSTUDENTMAIN = 61;

  private static final int LAYOUT_ACTIVITYSTUDENTMECHANISMCLASS = 62;

  private static final int LAYOUT_ACTIVITYSTUDENTMESSAGEDETAILS = 63;

  private static final int LAYOUT_ACTIVITYSTUDENTMODIFYNAME = 64;

  private static final int LAYOUT_ACTIVITYSTUDENTMYMESSAGE = 65;

  private static final int LAYOUT_ACTIVITYSTUDENTMYSCHOOL = 66;

  private static final int LAYOUT_ACTIVITYSTUDENTONLINEDETAILS = 67;

  private static final int LAYOUT_ACTIVITYSTUDENTPERFECTINFORMATION = 68;

  private static final int LAYOUT_ACTIVITYSTUDENTPERSONALINFORMATION = 69;

  private static final int LAYOUT_ACTIVITYSTUDENTPERSONALINFORMATIONNEW = 70;

  /**
   * The pk layouts run from 71 to 74. All four divide to 1 after subtracting one, so all are cases
   * of internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYSTUDENTPKRANKING = 71;

  private static final int LAYOUT_ACTIVITYSTUDENTPKRESULT = 72;

  private static final int LAYOUT_ACTIVITYSTUDENTPKTOTALRESULT = 73;

  private static final int LAYOUT_ACTIVITYSTUDENTPKTOTALRESULTDETAIL = 74;

  private static final int LAYOUT_ACTIVITYSTUDENTPLAYBACKAUDIO = 75;

  /**
   * 76 routes to (76 - 1) / 50 = 1. Its binding class is
   * ActivityStudentSecurityBindingBindingImpl, matched only by the tag
   * "layout/activity_student_security_binding_0".
   */
  private static final int LAYOUT_ACTIVITYSTUDENTSECURITYBINDING = 76;

  private static final int LAYOUT_ACTIVITYSTUDENTSELECTCLASS = 77;

  private static final int LAYOUT_ACTIVITYSTUDENTSELECTMECHANISM = 78;

  private static final int LAYOUT_ACTIVITYSTUDENTSETTING = 79;

  private static final int LAYOUT_ACTIVITYSTUDENTSETTINGPASSWORD1 = 80;

  private static final int LAYOUT_ACTIVITYSTUDENTSETTINGPASSWORD2 = 81;

  private static final int LAYOUT_ACTIVITYSTUDENTSIGNIN = 82;

  private static final int LAYOUT_ACTIVITYSTUDENTSWITCHCLASS = 83;

  private static final int LAYOUT_ACTIVITYSTUDENTSWITCHORG = 84;

  /**
   * switch_org (84), switch_org_add (85) and switch_org_delete (86) each need their own tag. A
   * view inflated from the add layout but looked up under 84 fails the equals test and throws.
   */
  private static final int LAYOUT_ACTIVITYSTUDENTSWITCHORGADD = 85;

  private static final int LAYOUT_ACTIVITYSTUDENTSWITCHORGDELETE = 86;

  private static final int LAYOUT_ACTIVITYSTUDENTTEACHINGASSISTANCEDATA = 87;

  private static final int LAYOUT_ACTIVITYSTUDENTWORKRECORD = 88;

  private static final int LAYOUT_ACTIVITYSTUDENTWRONGANALYSIS = 89;

  private static final int LAYOUT_ACTIVITYSTUDENTWRONGLIST = 90;

  private static final int LAYOUT_ACTIVITYSTUDENTWRONGPAGERLIST = 91;

  private static final int LAYOUT_ACTIVITYSTUDENTWRONGTOPICPASS = 92;

  private static final int LAYOUT_ACTIVITYSTUDENTWXPHONE = 93;

  /**
   * The four yun_class_detail layouts take 94–97 and stay within group 1, since (97 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ACTIVITYSTUDENTYUNCLASSDETAILAUDIO = 94;

  private static final int LAYOUT_ACTIVITYSTUDENTYUNCLASSDETAILIMAGE = 95;

  private static final int LAYOUT_ACTIVITYSTUDENTYUNCLASSDETAILVIDEO = 96;

  private static final int LAYOUT_ACTIVITYSTUDENTYUNCLASSDETAILWEB = 97;

  private static final int LAYOUT_ACTIVITYTEACHERADDNOTICE = 98;

  private static final int LAYOUT_ACTIVITYTEACHERADDSTUDENT = 99;

  /**
   * For 100 the routing gives (100 - 1) / 50 = 99 / 50 = 1, so this is the last layout handled by
   * internalGetViewDataBinding1, not the first of group 2.
   */
  private static final int LAYOUT_ACTIVITYTEACHERANSWERRECORDDETAIL = 100;

  /**
   * 101 gives (101 - 1) / 50 = 2, so activity_teacher_assign_exercises is the first case of
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ACTIVITYTEACHERASSIGNEXERCISES = 101;

  private static final int LAYOUT_ACTIVITYTEACHERCOURSEDETAILS = 102;

  private static final int LAYOUT_ACTIVITYTEACHERHOMEWORKDETAIL = 103;

  private static final int LAYOUT_ACTIVITYTEACHERHOMEWORKSTATISTICS = 104;

  private static final int LAYOUT_ACTIVITYTEACHERINPUT = 105;

  /**
   * 106 routes to 105 / 50 = 2. The teacher activities from 101 to 121 all fall in group 2.
   */
  private static final int LAYOUT_ACTIVITYTEACHERLOGIN = 106;

  private static final int LAYOUT_ACTIVITYTEACHERMAIN = 107;

  private static final int LAYOUT_ACTIVITYTEACHERMANAGEMENT = 108;

  private static final int LAYOUT_ACTIVITYTEACHERMANAGEMENTEDIT = 109;

  private static final int LAYOUT_ACTIVITYTEACHERMECHANISMCLASS = 110;

  private static final int LAYOUT_ACTIVITYTEACHERMEMBERSCLASS = 111;

  private static final int LAYOUT_ACTIVITYTEACHEROPERATINGSUBSIDIARY = 112;

  /**
   * perfect_info (113) and perfect_information (114) are different layouts. The shorter tag never
   * equals the longer one, because equals compares whole strings.
   */
  private static final int LAYOUT_ACTIVITYTEACHERPERFECTINFO = 113;

  private static final int LAYOUT_ACTIVITYTEACHERPERFECTINFORMATION = 114;

  private static final int LAYOUT_ACTIVITYTEACHERPERSONALINFORMATION = 115;

  private static final int LAYOUT_ACTIVITYTEACHERPLAYBACK = 116;

  private static final int LAYOUT_ACTIVITYTEACHERREPORTRECORDMAIN = 117;

  private static final int LAYOUT_ACTIVITYTEACHERSELECTCLASS = 118;

  private static final int LAYOUT_ACTIVITYTEACHERSELECTMECHANISM = 119;

  private static final int LAYOUT_ACTIVITYTEACHERSWITCHCLASS = 120;

  private static final int LAYOUT_ACTIVITYTEACHERTEACHINGASSISTANCEDATA = 121;

  /**
   * The alert layouts start at 122 and run to 135, all inside 101–150, so every one of them is
   * built by internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ALERTBOTTOMCOMMON = 122;

  /**
   * alert_common_view (123) sorts before its suffixed variants agree, hb, org and passwrd_wrong
   * (124–127); each variant is matched by its own full tag.
   */
  private static final int LAYOUT_ALERTCOMMONVIEW = 123;

  private static final int LAYOUT_ALERTCOMMONVIEWAGREE = 124;

  private static final int LAYOUT_ALERTCOMMONVIEWHB = 125;

  private static final int LAYOUT_ALERTCOMMONVIEWORG = 126;

  private static final int LAYOUT_ALERTCOMMONVIEWPASSWRDWRONG = 127;

  /**
   * 128 routes to 127 / 50 = 2, so alert_delivery is a case of group 2, like the rest of the
   * alerts.
   */
  private static final int LAYOUT_ALERTDELIVERY = 128;

  private static final int LAYOUT_ALERTFILLBLANKSINPUT = 129;

  private static final int LAYOUT_ALERTINPUTNAMECOMMONVIEW = 130;

  private static final int LAYOUT_ALERTPRIVACYAGREEMENT = 131;

  private static final int LAYOUT_ALERTSELECTEXERCISES = 132;

  private static final int LAYOUT_ALERTSELECTGRADE = 133;

  private static final int LAYOUT_ALERTSWITCHGRADECLASS = 134;

  private static final int LAYOUT_ALERTVOICELIST = 135;

  /**
   * common_title_layout (136) and footer_teacher_answer_record_detail (137) sit between the alerts
   * and the fragments, and both still route to group 2.
   */
  private static final int LAYOUT_COMMONTITLELAYOUT = 136;

  private static final int LAYOUT_FOOTERTEACHERANSWERRECORDDETAIL = 137;

  /**
   * Fragments begin at 138. 138 to 150 are handled by internalGetViewDataBinding2, and from 151 on
   * by internalGetViewDataBinding3, so the fragment cases span two methods.
   */
  private static final int LAYOUT_FRAGMENTCHANGEPHONENUMBER = 138;

  private static final int LAYOUT_FRAGMENTCITY = 139;

  private static final int LAYOUT_FRAGMENTCOUNTY = 140;

  private static final int LAYOUT_FRAGMENTEXERCISESDATA = 141;

  private static final int LAYOUT_FRAGMENTFILLBLANKS = 142;

  private static final int LAYOUT_FRAGMENTFLASHCARD = 143;

  private static final int LAYOUT_FRAGMENTLIVECLASSANSWERSINGLE = 144;

  /**
   * 145 routes to 144 / 50 = 2; fragment_live_class_answer_voice is one of the last cases of group
   * 2.
   */
  private static final int LAYOUT_FRAGMENTLIVECLASSANSWERVOICE = 145;

  private static final int LAYOUT_FRAGMENTONLINECOURSEDATA = 146;

  private static final int LAYOUT_FRAGMENTPKWAIT = 147;

  private static final int LAYOUT_FRAGMENTPRINCIPALDATA = 148;

  private static final int LAYOUT_FRAGMENTPRINCIPALMINE = 149;

  /**
   * 150 gives 149 / 50 = 2, the last case of group 2. fragment_reading_comprehension, at 151,
   * moves to group 3.
   */
  private static final int LAYOUT_FRAGMENTPROVINCE = 150;

  /**
   * 151 gives (151 - 1) / 50 = 3, the first case of internalGetViewDataBinding3.
   */
  private static final int LAYOUT_FRAGMENTREADINGCOMPREHENSION = 151;

  private static final int LAYOUT_FRAGMENTSINGLECHOICE = 152;

  private static final int LAYOUT_FRAGMENTSORTANSWER = 153;

  private static final int LAYOUT_FRAGMENTSTUDENTAICOURSE = 154;

  private static final int LAYOUT_FRAGMENTSTUDENTALLCOURSES = 155;

  /**
   * fragment_student_class (156) comes before class_new (157) and class_schedule (158): the bare
   * name is a prefix, and 'n' sorts before 's'.
   */
  private static final int LAYOUT_FRAGMENTSTUDENTCLASS = 156;

  private static final int LAYOUT_FRAGMENTSTUDENTCLASSNEW = 157;

  private static final int LAYOUT_FRAGMENTSTUDENTCLASSSCHEDULE = 158;

  private static final int LAYOUT_FRAGMENTSTUDENTDISCOVER = 159;

  /**
   * The three discover tabs take 160–162 after fragment_student_discover at 159. They are four
   * separate layouts, each with its own tag.
   */
  private static final int LAYOUT_FRAGMENTSTUDENTDISCOVERTAB1 = 160;

  private static final int LAYOUT_FRAGMENTSTUDENTDISCOVERTAB2 = 161;

  private static final int LAYOUT_FRAGMENTSTUDENTDISCOVERTAB3 = 162;

  private static final int LAYOUT_FRAGMENTSTUDENTEXERCISES = 163;

  private static final int LAYOUT_FRAGMENTSTUDENTLEARNING = 164;

  private static final int LAYOUT_FRAGMENTSTUDENTMINE = 165;

  private static final int LAYOUT_FRAGMENTSTUDENTMINENEW = 166;

  /**
   * online_course (167) and online_course_new (168) are separate cases in group 3, since (168 - 1)
   * / 50 = 3.
   */
  private static final int LAYOUT_FRAGMENTSTUDENTONLINECOURSE = 167;

  private static final int LAYOUT_FRAGMENTSTUDENTONLINECOURSENEW = 168;

  private static final int LAYOUT_FRAGMENTSTUDENTPKRESULT = 169;

  private static final int LAYOUT_FRAGMENTSTUDENTTEACHINGDATA = 170;

  /**
   * The fragment_teacher_* run starts at 171. academic_report precedes accuracy because "acad"
   * sorts before "accu".
   */
  private static final int LAYOUT_FRAGMENTTEACHERACADEMICREPORT = 171;

  private static final int LAYOUT_FRAGMENTTEACHERACCURACY = 172;

  private static final int LAYOUT_FRAGMENTTEACHERANSWERRECORD = 173;

  /**
   * 174 is the last fragment_teacher_* number declared before the jump; the next constant declared
   * carries 181.
   */
  private static final int LAYOUT_FRAGMENTTEACHERCLASSCOURSE = 174;

  /**
   * Declared here in name order but numbered 181. fragment_teacher_exercises through
   * fragment_teacher_teaching_data take 175–180 first, because in the underscored names '_' sorts
   * before 'c', which places fragment_teacher_* ahead of fragment_teacherclassinform. 181 still
   * routes to (181 - 1) / 50 = 3, so its case sits near the end of internalGetViewDataBinding3,
   * after the case for 180.
   */
  private static final int LAYOUT_FRAGMENTTEACHERCLASSINFORM = 181;

  /**
   * 182 routes to 181 / 50 = 3. fragment_teacherclassinform is a prefix of this layout's name, so
   * this one takes the next number.
   */
  private static final int LAYOUT_FRAGMENTTEACHERCLASSINFORMATION = 182;

  /**
   * 175 resumes the sequence after 174, even though two constants with larger values were declared
   * in between. Each value from 1 to 203 is used once; two equal values in one switch would be
   * duplicate case labels, which Java rejects at compile time.
   */
  private static final int LAYOUT_FRAGMENTTEACHEREXERCISES = 175;

  private static final int LAYOUT_FRAGMENTTEACHERMINE = 176;

  private static final int LAYOUT_FRAGMENTTEACHERONLINECOURSE = 177;

  private static final int LAYOUT_FRAGMENTTEACHERSUBMITCASE = 178;

  private static final int LAYOUT_FRAGMENTTEACHERTASK = 179;

  /**
   * 180 is the highest of the fragment_teacher_* run. 181 and 182 follow for the teacherclass
   * names, and 183 resumes with fragment_verify_new_phone_number.
   */
  private static final int LAYOUT_FRAGMENTTEACHERTEACHINGDATA = 180;

  /**
   * 183 routes to 182 / 50 = 3, so the sequence continues in group 3 straight after the two
   * teacherclass fragments.
   */
  private static final int LAYOUT_FRAGMENTVERIFYNEWPHONENUMBER = 183;

  private static final int LAYOUT_FRAGMENTVOICEANSWER = 184;

  /**
   * The header layouts take 185–192, all in group 3, since (192 - 1) / 50 = 3.
   */
  private static final int LAYOUT_HEADERANALYSISREPORT = 185;

  private static final int LAYOUT_HEADERCLASSSCHEDULE = 186;

  /**
   * header_class_schedule2 (187) follows header_class_schedule (186). The digit is part of the
   * name, so the tags differ before the _0 suffix.
   */
  private static final int LAYOUT_HEADERCLASSSCHEDULE2 = 187;

  private static final int LAYOUT_HEADERCOURSEDETAILS = 188;

  private static final int LAYOUT_HEADEREXCELLENCETEAMPKRANKING = 189;

  private static final int LAYOUT_HEADERSURPASSINGTEAMPKRANKING = 190;

  private static final int LAYOUT_HEADERTEACHERANSWERRECORDDETAIL = 191;

  private static final int LAYOUT_HEADERTEACHINGRESOURCES = 192;

  /**
   * The item layouts take 193–200, the tail of group 3.
   */
  private static final int LAYOUT_ITEMCLASSPEOPLE = 193;

  private static final int LAYOUT_ITEMPHBTITLE = 194;

  private static final int LAYOUT_ITEMSELECTEXERCISES = 195;

  private static final int LAYOUT_ITEMSTUDENTHBRANKWEEK = 196;

  private static final int LAYOUT_ITEMSWITCHGRADECLASS = 197;

  private static final int LAYOUT_ITEMTEACHERCLASS = 198;

  private static final int LAYOUT_ITEMTEACHERCLASSEND = 199;

  /**
   * 200 gives 199 / 50 = 3, so this is the last case of internalGetViewDataBinding3.
   */
  private static final int LAYOUT_ITEMTEACHEREXERCISES = 200;

  /**
   * 201 gives 200 / 50 = 4. This layout and the two viewpager layouts are the only cases of
   * internalGetViewDataBinding4.
   */
  private static final int LAYOUT_REGISTERTITLELAYOUT = 201;

  private static final int LAYOUT_VIEWPAGERSTUDENTHBDETAILSHENG = 202;

  /**
   * 203 is the largest number and equals the count of distinct R.layout ids in the table. Group 4
   * therefore covers 201–203, and the switch in getDataBinder needs no case above 4.
   */
  private static final int LAYOUT_VIEWPAGERSTUDENTHBDETAILSSHU = 203;

  /**
   * Capacity 203 matches the 203 entries put in the static block below, one per R.layout id. The
   * land variant of activity_guide adds no entry because it shares the default's resource id.
   * SparseIntArray keeps keys sorted and answers get by binary search, returning 0 for an absent
   * key, which is why numbering starts at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(203);

  static {
    // Each put maps an R.layout id (the key) to its internal number (the value); getDataBinder
    // reads only in this direction. If two puts used the same R.layout id, the later one would
    // replace the earlier, so each layout must appear once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_analysis_report, LAYOUT_ACTIVITYANALYSISREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_about, LAYOUT_ACTIVITYAPPABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_pass, LAYOUT_ACTIVITYCHANGEPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_colored_lines, LAYOUT_ACTIVITYCOLOREDLINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_modify_phone_number, LAYOUT_ACTIVITYCOMMONMODIFYPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_playback, LAYOUT_ACTIVITYCOMMONPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_video_data, LAYOUT_ACTIVITYCOMMONVIDEODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_voice_data, LAYOUT_ACTIVITYCOMMONVOICEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_web, LAYOUT_ACTIVITYCOMMONWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedbcak, LAYOUT_ACTIVITYFEEDBCAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_class_answer_main, LAYOUT_ACTIVITYLIVECLASSANSWERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_main, LAYOUT_ACTIVITYLOGINMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_online_feedback, LAYOUT_ACTIVITYONLINEFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_president_security_binding, LAYOUT_ACTIVITYPRESIDENTSECURITYBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_principal_login, LAYOUT_ACTIVITYPRINCIPALLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_principal_main, LAYOUT_ACTIVITYPRINCIPALMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_principal_personal_information, LAYOUT_ACTIVITYPRINCIPALPERSONALINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_regards, LAYOUT_ACTIVITYREGARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s, LAYOUT_ACTIVITYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_school_report, LAYOUT_ACTIVITYSCHOOLREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_ai_course_learning, LAYOUT_ACTIVITYSTUDENTAICOURSELEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_ai_course_load, LAYOUT_ACTIVITYSTUDENTAICOURSELOAD);
    // Here the puts follow the numbers: ai_course_web (26) is inserted before ai_courses_table
    // (27). The order of puts does not matter to SparseIntArray, which sorts by key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_ai_course_web, LAYOUT_ACTIVITYSTUDENTAICOURSEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_ai_courses_table, LAYOUT_ACTIVITYSTUDENTAICOURSESTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_analysis_report, LAYOUT_ACTIVITYSTUDENTANALYSISREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_answer_details, LAYOUT_ACTIVITYSTUDENTANSWERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_answer_kaoshi_details, LAYOUT_ACTIVITYSTUDENTANSWERKAOSHIDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_chinese_language, LAYOUT_ACTIVITYSTUDENTCHINESELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_class_course, LAYOUT_ACTIVITYSTUDENTCLASSCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_classification_customers, LAYOUT_ACTIVITYSTUDENTCLASSIFICATIONCUSTOMERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_course_details, LAYOUT_ACTIVITYSTUDENTCOURSEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_course_learning, LAYOUT_ACTIVITYSTUDENTCOURSELEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_course_learning_book, LAYOUT_ACTIVITYSTUDENTCOURSELEARNINGBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_course_learning_book_details, LAYOUT_ACTIVITYSTUDENTCOURSELEARNINGBOOKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_examination, LAYOUT_ACTIVITYSTUDENTEXAMINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_examination_paper, LAYOUT_ACTIVITYSTUDENTEXAMINATIONPAPER);
    // The two forget_password layouts are separate resources with separate ids, so they are two
    // keys here and cannot overwrite each other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_forget_password_1, LAYOUT_ACTIVITYSTUDENTFORGETPASSWORD1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_forget_password_2, LAYOUT_ACTIVITYSTUDENTFORGETPASSWORD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_hb_allbook, LAYOUT_ACTIVITYSTUDENTHBALLBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_hb_details, LAYOUT_ACTIVITYSTUDENTHBDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_hb_details_heng, LAYOUT_ACTIVITYSTUDENTHBDETAILSHENG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_hb_details_home, LAYOUT_ACTIVITYSTUDENTHBDETAILSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_hb_details_page, LAYOUT_ACTIVITYSTUDENTHBDETAILSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_hb_level_show, LAYOUT_ACTIVITYSTUDENTHBLEVELSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_hb_rank, LAYOUT_ACTIVITYSTUDENTHBRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_historical_record, LAYOUT_ACTIVITYSTUDENTHISTORICALRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_join_class, LAYOUT_ACTIVITYSTUDENTJOINCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_lists, LAYOUT_ACTIVITYSTUDENTLISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_live_class, LAYOUT_ACTIVITYSTUDENTLIVECLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_live_class_answer, LAYOUT_ACTIVITYSTUDENTLIVECLASSANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_login, LAYOUT_ACTIVITYSTUDENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_login_information, LAYOUT_ACTIVITYSTUDENTLOGININFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_login_information_city, LAYOUT_ACTIVITYSTUDENTLOGININFORMATIONCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_login_information_glass, LAYOUT_ACTIVITYSTUDENTLOGININFORMATIONGLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_login_information_org, LAYOUT_ACTIVITYSTUDENTLOGININFORMATIONORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_login_new, LAYOUT_ACTIVITYSTUDENTLOGINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_login_new_org, LAYOUT_ACTIVITYSTUDENTLOGINNEWORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_main, LAYOUT_ACTIVITYSTUDENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_mechanism_class, LAYOUT_ACTIVITYSTUDENTMECHANISMCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_message_details, LAYOUT_ACTIVITYSTUDENTMESSAGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_modify_name, LAYOUT_ACTIVITYSTUDENTMODIFYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_my_message, LAYOUT_ACTIVITYSTUDENTMYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_my_school, LAYOUT_ACTIVITYSTUDENTMYSCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_online_details, LAYOUT_ACTIVITYSTUDENTONLINEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_perfect_information, LAYOUT_ACTIVITYSTUDENTPERFECTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_personal_information, LAYOUT_ACTIVITYSTUDENTPERSONALINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_personal_information_new, LAYOUT_ACTIVITYSTUDENTPERSONALINFORMATIONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_pk_ranking, LAYOUT_ACTIVITYSTUDENTPKRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_pk_result, LAYOUT_ACTIVITYSTUDENTPKRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_pk_total_result, LAYOUT_ACTIVITYSTUDENTPKTOTALRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_pk_total_result_detail, LAYOUT_ACTIVITYSTUDENTPKTOTALRESULTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_playback_audio, LAYOUT_ACTIVITYSTUDENTPLAYBACKAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_security_binding, LAYOUT_ACTIVITYSTUDENTSECURITYBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_select_class, LAYOUT_ACTIVITYSTUDENTSELECTCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_select_mechanism, LAYOUT_ACTIVITYSTUDENTSELECTMECHANISM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_setting, LAYOUT_ACTIVITYSTUDENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_setting_password_1, LAYOUT_ACTIVITYSTUDENTSETTINGPASSWORD1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_setting_password_2, LAYOUT_ACTIVITYSTUDENTSETTINGPASSWORD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_signin, LAYOUT_ACTIVITYSTUDENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_switch_class, LAYOUT_ACTIVITYSTUDENTSWITCHCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_switch_org, LAYOUT_ACTIVITYSTUDENTSWITCHORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_switch_org_add, LAYOUT_ACTIVITYSTUDENTSWITCHORGADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_switch_org_delete, LAYOUT_ACTIVITYSTUDENTSWITCHORGDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_teaching_assistance_data, LAYOUT_ACTIVITYSTUDENTTEACHINGASSISTANCEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_work_record, LAYOUT_ACTIVITYSTUDENTWORKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_wrong_analysis, LAYOUT_ACTIVITYSTUDENTWRONGANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_wrong_list, LAYOUT_ACTIVITYSTUDENTWRONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_wrong_pager_list, LAYOUT_ACTIVITYSTUDENTWRONGPAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_wrong_topic_pass, LAYOUT_ACTIVITYSTUDENTWRONGTOPICPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_wx_phone, LAYOUT_ACTIVITYSTUDENTWXPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_yun_class_detail_audio, LAYOUT_ACTIVITYSTUDENTYUNCLASSDETAILAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_yun_class_detail_image, LAYOUT_ACTIVITYSTUDENTYUNCLASSDETAILIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_yun_class_detail_video, LAYOUT_ACTIVITYSTUDENTYUNCLASSDETAILVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_yun_class_detail_web, LAYOUT_ACTIVITYSTUDENTYUNCLASSDETAILWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_add_notice, LAYOUT_ACTIVITYTEACHERADDNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_add_student, LAYOUT_ACTIVITYTEACHERADDSTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_answer_record_detail, LAYOUT_ACTIVITYTEACHERANSWERRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_assign_exercises, LAYOUT_ACTIVITYTEACHERASSIGNEXERCISES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_course_details, LAYOUT_ACTIVITYTEACHERCOURSEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_homework_detail, LAYOUT_ACTIVITYTEACHERHOMEWORKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_homework_statistics, LAYOUT_ACTIVITYTEACHERHOMEWORKSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_input, LAYOUT_ACTIVITYTEACHERINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_login, LAYOUT_ACTIVITYTEACHERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_main, LAYOUT_ACTIVITYTEACHERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_management, LAYOUT_ACTIVITYTEACHERMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_management_edit, LAYOUT_ACTIVITYTEACHERMANAGEMENTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_mechanism_class, LAYOUT_ACTIVITYTEACHERMECHANISMCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_members_class, LAYOUT_ACTIVITYTEACHERMEMBERSCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_operating_subsidiary, LAYOUT_ACTIVITYTEACHEROPERATINGSUBSIDIARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_perfect_info, LAYOUT_ACTIVITYTEACHERPERFECTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_perfect_information, LAYOUT_ACTIVITYTEACHERPERFECTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_personal_information, LAYOUT_ACTIVITYTEACHERPERSONALINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_playback, LAYOUT_ACTIVITYTEACHERPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_report_record_main, LAYOUT_ACTIVITYTEACHERREPORTRECORDMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_select_class, LAYOUT_ACTIVITYTEACHERSELECTCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_select_mechanism, LAYOUT_ACTIVITYTEACHERSELECTMECHANISM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_switch_class, LAYOUT_ACTIVITYTEACHERSWITCHCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_teaching_assistance_data, LAYOUT_ACTIVITYTEACHERTEACHINGASSISTANCEDATA);
    // The alert puts map to 122–135. Looking up any of these ids yields a number that routes to
    // internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_bottom_common, LAYOUT_ALERTBOTTOMCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_common_view, LAYOUT_ALERTCOMMONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_common_view_agree, LAYOUT_ALERTCOMMONVIEWAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_common_view_hb, LAYOUT_ALERTCOMMONVIEWHB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_common_view_org, LAYOUT_ALERTCOMMONVIEWORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_common_view_passwrd_wrong, LAYOUT_ALERTCOMMONVIEWPASSWRDWRONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_delivery, LAYOUT_ALERTDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_fill_blanks_input, LAYOUT_ALERTFILLBLANKSINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_input_name_common_view, LAYOUT_ALERTINPUTNAMECOMMONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_privacy_agreement, LAYOUT_ALERTPRIVACYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_select_exercises, LAYOUT_ALERTSELECTEXERCISES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_select_grade, LAYOUT_ALERTSELECTGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_switch_grade_class, LAYOUT_ALERTSWITCHGRADECLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_voice_list, LAYOUT_ALERTVOICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_title_layout, LAYOUT_COMMONTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_teacher_answer_record_detail, LAYOUT_FOOTERTEACHERANSWERRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_phone_number, LAYOUT_FRAGMENTCHANGEPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_city, LAYOUT_FRAGMENTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_county, LAYOUT_FRAGMENTCOUNTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exercises_data, LAYOUT_FRAGMENTEXERCISESDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fill_blanks, LAYOUT_FRAGMENTFILLBLANKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_flash_card, LAYOUT_FRAGMENTFLASHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_class_answer_single, LAYOUT_FRAGMENTLIVECLASSANSWERSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_class_answer_voice, LAYOUT_FRAGMENTLIVECLASSANSWERVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_online_course_data, LAYOUT_FRAGMENTONLINECOURSEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pk_wait, LAYOUT_FRAGMENTPKWAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_principal_data, LAYOUT_FRAGMENTPRINCIPALDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_principal_mine, LAYOUT_FRAGMENTPRINCIPALMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_province, LAYOUT_FRAGMENTPROVINCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reading_comprehension, LAYOUT_FRAGMENTREADINGCOMPREHENSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_choice, LAYOUT_FRAGMENTSINGLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sort_answer, LAYOUT_FRAGMENTSORTANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_ai_course, LAYOUT_FRAGMENTSTUDENTAICOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_all_courses, LAYOUT_FRAGMENTSTUDENTALLCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_class, LAYOUT_FRAGMENTSTUDENTCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_class_new, LAYOUT_FRAGMENTSTUDENTCLASSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_class_schedule, LAYOUT_FRAGMENTSTUDENTCLASSSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_discover, LAYOUT_FRAGMENTSTUDENTDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_discover_tab1, LAYOUT_FRAGMENTSTUDENTDISCOVERTAB1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_discover_tab2, LAYOUT_FRAGMENTSTUDENTDISCOVERTAB2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_discover_tab3, LAYOUT_FRAGMENTSTUDENTDISCOVERTAB3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_exercises, LAYOUT_FRAGMENTSTUDENTEXERCISES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_learning, LAYOUT_FRAGMENTSTUDENTLEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_mine, LAYOUT_FRAGMENTSTUDENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_mine_new, LAYOUT_FRAGMENTSTUDENTMINENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_online_course, LAYOUT_FRAGMENTSTUDENTONLINECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_online_course_new, LAYOUT_FRAGMENTSTUDENTONLINECOURSENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_pk_result, LAYOUT_FRAGMENTSTUDENTPKRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_teaching_data, LAYOUT_FRAGMENTSTUDENTTEACHINGDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_academic_report, LAYOUT_FRAGMENTTEACHERACADEMICREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_accuracy, LAYOUT_FRAGMENTTEACHERACCURACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_answer_record, LAYOUT_FRAGMENTTEACHERANSWERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_class_course, LAYOUT_FRAGMENTTEACHERCLASSCOURSE);
    // These two puts come before fragment_teacher_exercises, yet their numbers 181 and 182 are
    // higher. The order of puts has no effect, because lookup goes by key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacherclassinform, LAYOUT_FRAGMENTTEACHERCLASSINFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacherclassinformation, LAYOUT_FRAGMENTTEACHERCLASSINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_exercises, LAYOUT_FRAGMENTTEACHEREXERCISES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_mine, LAYOUT_FRAGMENTTEACHERMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_online_course, LAYOUT_FRAGMENTTEACHERONLINECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_submitcase, LAYOUT_FRAGMENTTEACHERSUBMITCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_task, LAYOUT_FRAGMENTTEACHERTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_teaching_data, LAYOUT_FRAGMENTTEACHERTEACHINGDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_new_phone_number, LAYOUT_FRAGMENTVERIFYNEWPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_answer, LAYOUT_FRAGMENTVOICEANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_analysis_report, LAYOUT_HEADERANALYSISREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_class_schedule, LAYOUT_HEADERCLASSSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_class_schedule2, LAYOUT_HEADERCLASSSCHEDULE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_course_details, LAYOUT_HEADERCOURSEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_excellence_team_pk_ranking, LAYOUT_HEADEREXCELLENCETEAMPKRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_surpassing_team_pk_ranking, LAYOUT_HEADERSURPASSINGTEAMPKRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_teacher_answer_record_detail, LAYOUT_HEADERTEACHERANSWERRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_teaching_resources, LAYOUT_HEADERTEACHINGRESOURCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_people, LAYOUT_ITEMCLASSPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_phb_title, LAYOUT_ITEMPHBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_exercises, LAYOUT_ITEMSELECTEXERCISES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_student_hb_rank_week, LAYOUT_ITEMSTUDENTHBRANKWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_switch_grade_class, LAYOUT_ITEMSWITCHGRADECLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_teacher_class, LAYOUT_ITEMTEACHERCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_teacher_class_end, LAYOUT_ITEMTEACHERCLASSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_teacher_exercises, LAYOUT_ITEMTEACHEREXERCISES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_title_layout, LAYOUT_REGISTERTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewpager_student_hb_details_heng, LAYOUT_VIEWPAGERSTUDENTHBDETAILSHENG);
    // Last entry. After this block the table holds 203 pairs, and this class only reads it from
    // here on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewpager_student_hb_details_shu, LAYOUT_VIEWPAGERSTUDENTHBDETAILSSHU);
  }

  /**
   * Builds the binding for internal numbers 1–50. Each case compares the root view's tag with one
   * exact string of the form "layout/<name>_0" and constructs that layout's BindingImpl from the
   * component and the view. Any other tag throws IllegalArgumentException naming the received tag,
   * so a view inflated from a different layout fails at once instead of being bound to the wrong
   * class. The literal is on the left of equals, so a tag that is not a String simply fails the
   * test and reaches the throw.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // getDataBinder passes only numbers whose (n - 1) / 50 is 0, that is 1 to 50. The cases here
    // cover exactly that range, including 26 and 27, which are out of declaration order.
    switch(internalId) {
      // Example: internal number 1 with tag "layout/activity_analysis_report_0" returns a new
      // ActivityAnalysisReportBindingImpl. The same number with a "layout-land/..." tag throws,
      // because this case lists no land variant.
      case  LAYOUT_ACTIVITYANALYSISREPORT: {
        if ("layout/activity_analysis_report_0".equals(tag)) {
          return new ActivityAnalysisReportBindingImpl(component, view);
        }
        // The message builds in the received tag by string concatenation, so a tag that is not a
        // String appears through its toString.
        throw new IllegalArgumentException("The tag for activity_analysis_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPABOUT: {
        if ("layout/activity_app_about_0".equals(tag)) {
          return new ActivityAppAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPASS: {
        if ("layout/activity_change_pass_0".equals(tag)) {
          return new ActivityChangePassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLOREDLINES: {
        if ("layout/activity_colored_lines_0".equals(tag)) {
          return new ActivityColoredLinesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_colored_lines is invalid. Received: " + tag);
      }
      // Number 5 routes here with 4 / 50 = 0. Only "layout/activity_common_modify_phone_number_0"
      // builds ActivityCommonModifyPhoneNumberBindingImpl.
      case  LAYOUT_ACTIVITYCOMMONMODIFYPHONENUMBER: {
        if ("layout/activity_common_modify_phone_number_0".equals(tag)) {
          return new ActivityCommonModifyPhoneNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_modify_phone_number is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONPLAYBACK: {
        if ("layout/activity_common_playback_0".equals(tag)) {
          return new ActivityCommonPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONVIDEODATA: {
        if ("layout/activity_common_video_data_0".equals(tag)) {
          return new ActivityCommonVideoDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_video_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONVOICEDATA: {
        if ("layout/activity_common_voice_data_0".equals(tag)) {
          return new ActivityCommonVoiceDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_voice_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONWEB: {
        if ("layout/activity_common_web_0".equals(tag)) {
          return new ActivityCommonWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBCAK: {
        if ("layout/activity_feedbcak_0".equals(tag)) {
          return new ActivityFeedbcakBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedbcak is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGETPASSWORD: {
        if ("layout/activity_forget_password_0".equals(tag)) {
          return new ActivityForgetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
      }
      // The only case with two accepted tags, tested in order. "layout/activity_guide_0" gives
      // ActivityGuideBindingImpl, "layout-land/activity_guide_0" gives
      // ActivityGuideBindingLandImpl, and anything else reaches the throw. Both tags resolve to
      // R.layout.activity_guide in InnerLayoutIdLookup, so getLayoutId returns the same id for
      // either orientation.
      case  LAYOUT_ACTIVITYGUIDE: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new ActivityGuideBindingImpl(component, view);
        }
        // The land check runs only after the default tag has failed. The two strings differ, so
        // their order does not change the result; a further variant would need another if before
        // the throw.
        if ("layout-land/activity_guide_0".equals(tag)) {
          return new ActivityGuideBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVECLASSANSWERMAIN: {
        if ("layout/activity_live_class_answer_main_0".equals(tag)) {
          return new ActivityLiveClassAnswerMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_class_answer_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINMAIN: {
        if ("layout/activity_login_main_0".equals(tag)) {
          return new ActivityLoginMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONLINEFEEDBACK: {
        if ("layout/activity_online_feedback_0".equals(tag)) {
          return new ActivityOnlineFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_online_feedback is invalid. Received: " + tag);
      }
      // The tag is matched as a whole string, so a view tagged with the student security layout's
      // tag fails here and throws, even though both names end in security_binding.
      case  LAYOUT_ACTIVITYPRESIDENTSECURITYBINDING: {
        if ("layout/activity_president_security_binding_0".equals(tag)) {
          return new ActivityPresidentSecurityBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_president_security_binding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINCIPALLOGIN: {
        if ("layout/activity_principal_login_0".equals(tag)) {
          return new ActivityPrincipalLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_principal_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINCIPALMAIN: {
        if ("layout/activity_principal_main_0".equals(tag)) {
          return new ActivityPrincipalMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_principal_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINCIPALPERSONALINFORMATION: {
        if ("layout/activity_principal_personal_information_0".equals(tag)) {
          return new ActivityPrincipalPersonalInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_principal_personal_information is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGARDS: {
        if ("layout/activity_regards_0".equals(tag)) {
          return new ActivityRegardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_regards is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      // ActivitySBindingImpl is built only for the exact tag "layout/activity_s_0". A view tagged
      // for activity_school_report fails equals here although its tag starts with the same
      // letters.
      case  LAYOUT_ACTIVITYS: {
        if ("layout/activity_s_0".equals(tag)) {
          return new ActivitySBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_s is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCHOOLREPORT: {
        if ("layout/activity_school_report_0".equals(tag)) {
          return new ActivitySchoolReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_school_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTAICOURSELEARNING: {
        if ("layout/activity_student_ai_course_learning_0".equals(tag)) {
          return new ActivityStudentAiCourseLearningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_ai_course_learning is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTAICOURSELOAD: {
        if ("layout/activity_student_ai_course_load_0".equals(tag)) {
          return new ActivityStudentAiCourseLoadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_ai_course_load is invalid. Received: " + tag);
      }
      // This case carries number 26 and the next one 27. Here their order follows the numbers, not
      // the order of the declarations.
      case  LAYOUT_ACTIVITYSTUDENTAICOURSEWEB: {
        if ("layout/activity_student_ai_course_web_0".equals(tag)) {
          return new ActivityStudentAiCourseWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_ai_course_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTAICOURSESTABLE: {
        if ("layout/activity_student_ai_courses_table_0".equals(tag)) {
          return new ActivityStudentAiCoursesTableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_ai_courses_table is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTANALYSISREPORT: {
        if ("layout/activity_student_analysis_report_0".equals(tag)) {
          return new ActivityStudentAnalysisReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_analysis_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTANSWERDETAILS: {
        if ("layout/activity_student_answer_details_0".equals(tag)) {
          return new ActivityStudentAnswerDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_answer_details is invalid. Received: " + tag);
      }
      // Number 30 routes to 29 / 50 = 0. Only its own "_0" tag builds
      // ActivityStudentAnswerKaoshiDetailsBindingImpl.
      case  LAYOUT_ACTIVITYSTUDENTANSWERKAOSHIDETAILS: {
        if ("layout/activity_student_answer_kaoshi_details_0".equals(tag)) {
          return new ActivityStudentAnswerKaoshiDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_answer_kaoshi_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTCHINESELANGUAGE: {
        if ("layout/activity_student_chinese_language_0".equals(tag)) {
          return new ActivityStudentChineseLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_chinese_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTCLASSCOURSE: {
        if ("layout/activity_student_class_course_0".equals(tag)) {
          return new ActivityStudentClassCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_class_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTCLASSIFICATIONCUSTOMERS: {
        if ("layout/activity_student_classification_customers_0".equals(tag)) {
          return new ActivityStudentClassificationCustomersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_classification_customers is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTCOURSEDETAILS: {
        if ("layout/activity_student_course_details_0".equals(tag)) {
          return new ActivityStudentCourseDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_course_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTCOURSELEARNING: {
        if ("layout/activity_student_course_learning_0".equals(tag)) {
          return new ActivityStudentCourseLearningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_course_learning is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTCOURSELEARNINGBOOK: {
        if ("layout/activity_student_course_learning_book_0".equals(tag)) {
          return new ActivityStudentCourseLearningBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_course_learning_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTCOURSELEARNINGBOOKDETAILS: {
        if ("layout/activity_student_course_learning_book_details_0".equals(tag)) {
          return new ActivityStudentCourseLearningBookDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_course_learning_book_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTEXAMINATION: {
        if ("layout/activity_student_examination_0".equals(tag)) {
          return new ActivityStudentExaminationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_examination is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTEXAMINATIONPAPER: {
        if ("layout/activity_student_examination_paper_0".equals(tag)) {
          return new ActivityStudentExaminationPaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_examination_paper is invalid. Received: " + tag);
      }
      // Number 40: the tag must end in "_1_0". The "_2_0" tag belongs to the case for 41 and
      // throws here.
      case  LAYOUT_ACTIVITYSTUDENTFORGETPASSWORD1: {
        if ("layout/activity_student_forget_password_1_0".equals(tag)) {
          return new ActivityStudentForgetPassword1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_forget_password_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTFORGETPASSWORD2: {
        if ("layout/activity_student_forget_password_2_0".equals(tag)) {
          return new ActivityStudentForgetPassword2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_forget_password_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTHBALLBOOK: {
        if ("layout/activity_student_hb_allbook_0".equals(tag)) {
          return new ActivityStudentHbAllbookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_hb_allbook is invalid. Received: " + tag);
      }
      // Number 43 accepts only the plain hb_details tag. Tags for the heng, home and page layouts
      // throw here even though they share the prefix.
      case  LAYOUT_ACTIVITYSTUDENTHBDETAILS: {
        if ("layout/activity_student_hb_details_0".equals(tag)) {
          return new ActivityStudentHbDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_hb_details is invalid. Received: " + tag);
      }
      // The heng variant has its own number, 44, and its own case; it is not a second accepted tag
      // under 43 the way the land tag is for activity_guide.
      case  LAYOUT_ACTIVITYSTUDENTHBDETAILSHENG: {
        if ("layout/activity_student_hb_details_heng_0".equals(tag)) {
          return new ActivityStudentHbDetailsHengBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_hb_details_heng is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTHBDETAILSHOME: {
        if ("layout/activity_student_hb_details_home_0".equals(tag)) {
          return new ActivityStudentHbDetailsHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_hb_details_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTHBDETAILSPAGE: {
        if ("layout/activity_student_hb_details_page_0".equals(tag)) {
          return new ActivityStudentHbDetailsPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_hb_details_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTHBLEVELSHOW: {
        if ("layout/activity_student_hb_level_show_0".equals(tag)) {
          return new ActivityStudentHbLevelShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_hb_level_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTHBRANK: {
        if ("layout/activity_student_hb_rank_0".equals(tag)) {
          return new ActivityStudentHbRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_hb_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTHISTORICALRECORD: {
        if ("layout/activity_student_historical_record_0".equals(tag)) {
          return new ActivityStudentHistoricalRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_historical_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTJOINCLASS: {
        if ("layout/activity_student_join_class_0".equals(tag)) {
          return new ActivityStudentJoinClassBindingImpl(component, view);
        }
        // Case for 50, the last in this method. (50 - 1) / 50 = 0 keeps it out of
        // internalGetViewDataBinding1.
        throw new IllegalArgumentException("The tag for activity_student_join_class is invalid. Received: " + tag);
      }
    }
    // Reached only when a number routed to group 0 has no case here. With the constants as they
    // stand, every number from 1 to 50 has a case. Returning null lets getDataBinder report the
    // layout as one it does not handle.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for numbers 51–100. Each case accepts one exact
   * tag and constructs its BindingImpl; any other tag throws IllegalArgumentException, and an
   * unlisted number returns null.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Range check: (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1. The first case is
    // activity_student_lists and the last is activity_teacher_answer_record_detail.
    switch(internalId) {
      case  LAYOUT_ACTIVITYSTUDENTLISTS: {
        if ("layout/activity_student_lists_0".equals(tag)) {
          return new ActivityStudentListsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_lists is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTLIVECLASS: {
        if ("layout/activity_student_live_class_0".equals(tag)) {
          return new ActivityStudentLiveClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_live_class is invalid. Received: " + tag);
      }
      // live_class (52) and live_class_answer (53) are distinct layouts with distinct tags. The
      // tag "layout/activity_student_live_class_0" arriving with number 53 throws here rather than
      // building the binding for 52.
      case  LAYOUT_ACTIVITYSTUDENTLIVECLASSANSWER: {
        if ("layout/activity_student_live_class_answer_0".equals(tag)) {
          return new ActivityStudentLiveClassAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_live_class_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTLOGIN: {
        if ("layout/activity_student_login_0".equals(tag)) {
          return new ActivityStudentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_login is invalid. Received: " + tag);
      }
      // Number 55 takes only the bare login_information tag. The city, glass and org tags each
      // have their own case, at 56–58.
      case  LAYOUT_ACTIVITYSTUDENTLOGININFORMATION: {
        if ("layout/activity_student_login_information_0".equals(tag)) {
          return new ActivityStudentLoginInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_login_information is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTLOGININFORMATIONCITY: {
        if ("layout/activity_student_login_information_city_0".equals(tag)) {
          return new ActivityStudentLoginInformationCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_login_information_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTLOGININFORMATIONGLASS: {
        if ("layout/activity_student_login_information_glass_0".equals(tag)) {
          return new ActivityStudentLoginInformationGlassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_login_information_glass is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTLOGININFORMATIONORG: {
        if ("layout/activity_student_login_information_org_0".equals(tag)) {
          return new ActivityStudentLoginInformationOrgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_login_information_org is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTLOGINNEW: {
        if ("layout/activity_student_login_new_0".equals(tag)) {
          return new ActivityStudentLoginNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_login_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTLOGINNEWORG: {
        if ("layout/activity_student_login_new_org_0".equals(tag)) {
          return new ActivityStudentLoginNewOrgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_login_new_org is invalid. Received: " + tag);
      }
      // Number 61: (61 - 1) / 50 = 1 puts it here. The tag must carry the _0 suffix exactly, so a
      // tag without it throws.
      case  LAYOUT_ACTIVITYSTUDENTMAIN: {
        if ("layout/activity_student_main_0".equals(tag)) {
          return new ActivityStudentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTMECHANISMCLASS: {
        if ("layout/activity_student_mechanism_class_0".equals(tag)) {
          return new ActivityStudentMechanismClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_mechanism_class is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTMESSAGEDETAILS: {
        if ("layout/activity_student_message_details_0".equals(tag)) {
          return new ActivityStudentMessageDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_message_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTMODIFYNAME: {
        if ("layout/activity_student_modify_name_0".equals(tag)) {
          return new ActivityStudentModifyNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_modify_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTMYMESSAGE: {
        if ("layout/activity_student_my_message_0".equals(tag)) {
          return new ActivityStudentMyMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_my_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTMYSCHOOL: {
        if ("layout/activity_student_my_school_0".equals(tag)) {
          return new ActivityStudentMySchoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_my_school is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTONLINEDETAILS: {
        if ("layout/activity_student_online_details_0".equals(tag)) {
          return new ActivityStudentOnlineDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_online_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTPERFECTINFORMATION: {
        if ("layout/activity_student_perfect_information_0".equals(tag)) {
          return new ActivityStudentPerfectInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_perfect_information is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTPERSONALINFORMATION: {
        if ("layout/activity_student_personal_information_0".equals(tag)) {
          return new ActivityStudentPersonalInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_personal_information is invalid. Received: " + tag);
      }
      // Number 70 and the case for 69 differ only by the _new part of the name. Full-string equals
      // keeps the two apart.
      case  LAYOUT_ACTIVITYSTUDENTPERSONALINFORMATIONNEW: {
        if ("layout/activity_student_personal_information_new_0".equals(tag)) {
          return new ActivityStudentPersonalInformationNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_personal_information_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTPKRANKING: {
        if ("layout/activity_student_pk_ranking_0".equals(tag)) {
          return new ActivityStudentPkRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_pk_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTPKRESULT: {
        if ("layout/activity_student_pk_result_0".equals(tag)) {
          return new ActivityStudentPkResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_pk_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTPKTOTALRESULT: {
        if ("layout/activity_student_pk_total_result_0".equals(tag)) {
          return new ActivityStudentPkTotalResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_pk_total_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTPKTOTALRESULTDETAIL: {
        if ("layout/activity_student_pk_total_result_detail_0".equals(tag)) {
          return new ActivityStudentPkTotalResultDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_pk_total_result_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTPLAYBACKAUDIO: {
        if ("layout/activity_student_playback_audio_0".equals(tag)) {
          return new ActivityStudentPlaybackAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_playback_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTSECURITYBINDING: {
        if ("layout/activity_student_security_binding_0".equals(tag)) {
          return new ActivityStudentSecurityBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_security_binding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTSELECTCLASS: {
        if ("layout/activity_student_select_class_0".equals(tag)) {
          return new ActivityStudentSelectClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_select_class is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTSELECTMECHANISM: {
        if ("layout/activity_student_select_mechanism_0".equals(tag)) {
          return new ActivityStudentSelectMechanismBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_select_mechanism is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTSETTING: {
        if ("layout/activity_student_setting_0".equals(tag)) {
          return new ActivityStudentSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_setting is invalid. Received: " + tag);
      }
      // The setting_password layouts at 80 and 81 follow the same digit-before-suffix pattern as
      // the forget_password pair in group 0.
      case  LAYOUT_ACTIVITYSTUDENTSETTINGPASSWORD1: {
        if ("layout/activity_student_setting_password_1_0".equals(tag)) {
          return new ActivityStudentSettingPassword1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_setting_password_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTSETTINGPASSWORD2: {
        if ("layout/activity_student_setting_password_2_0".equals(tag)) {
          return new ActivityStudentSettingPassword2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_setting_password_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTSIGNIN: {
        if ("layout/activity_student_signin_0".equals(tag)) {
          return new ActivityStudentSigninBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_signin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTSWITCHCLASS: {
        if ("layout/activity_student_switch_class_0".equals(tag)) {
          return new ActivityStudentSwitchClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_switch_class is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTSWITCHORG: {
        if ("layout/activity_student_switch_org_0".equals(tag)) {
          return new ActivityStudentSwitchOrgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_switch_org is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTSWITCHORGADD: {
        if ("layout/activity_student_switch_org_add_0".equals(tag)) {
          return new ActivityStudentSwitchOrgAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_switch_org_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTSWITCHORGDELETE: {
        if ("layout/activity_student_switch_org_delete_0".equals(tag)) {
          return new ActivityStudentSwitchOrgDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_switch_org_delete is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTTEACHINGASSISTANCEDATA: {
        if ("layout/activity_student_teaching_assistance_data_0".equals(tag)) {
          return new ActivityStudentTeachingAssistanceDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_teaching_assistance_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTWORKRECORD: {
        if ("layout/activity_student_work_record_0".equals(tag)) {
          return new ActivityStudentWorkRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_work_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTWRONGANALYSIS: {
        if ("layout/activity_student_wrong_analysis_0".equals(tag)) {
          return new ActivityStudentWrongAnalysisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_wrong_analysis is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTWRONGLIST: {
        if ("layout/activity_student_wrong_list_0".equals(tag)) {
          return new ActivityStudentWrongListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_wrong_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTWRONGPAGERLIST: {
        if ("layout/activity_student_wrong_pager_list_0".equals(tag)) {
          return new ActivityStudentWrongPagerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_wrong_pager_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTWRONGTOPICPASS: {
        if ("layout/activity_student_wrong_topic_pass_0".equals(tag)) {
          return new ActivityStudentWrongTopicPassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_wrong_topic_pass is invalid. Received: " + tag);
      }
      // Number 93 routes to 92 / 50 = 1. Its one accepted tag is
      // "layout/activity_student_wx_phone_0".
      case  LAYOUT_ACTIVITYSTUDENTWXPHONE: {
        if ("layout/activity_student_wx_phone_0".equals(tag)) {
          return new ActivityStudentWxPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_wx_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTYUNCLASSDETAILAUDIO: {
        if ("layout/activity_student_yun_class_detail_audio_0".equals(tag)) {
          return new ActivityStudentYunClassDetailAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_yun_class_detail_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTYUNCLASSDETAILIMAGE: {
        if ("layout/activity_student_yun_class_detail_image_0".equals(tag)) {
          return new ActivityStudentYunClassDetailImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_yun_class_detail_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTYUNCLASSDETAILVIDEO: {
        if ("layout/activity_student_yun_class_detail_video_0".equals(tag)) {
          return new ActivityStudentYunClassDetailVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_yun_class_detail_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDENTYUNCLASSDETAILWEB: {
        if ("layout/activity_student_yun_class_detail_web_0".equals(tag)) {
          return new ActivityStudentYunClassDetailWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_student_yun_class_detail_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEACHERADDNOTICE: {
        if ("layout/activity_teacher_add_notice_0".equals(tag)) {
          return new ActivityTeacherAddNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_add_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEACHERADDSTUDENT: {
        if ("layout/activity_teacher_add_student_0".equals(tag)) {
          return new ActivityTeacherAddStudentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_add_student is invalid. Received: " + tag);
      }
      // Number 100 is the upper edge: 99 / 50 = 1 keeps it in this method, although it is the
      // hundredth layout.
      case  LAYOUT_ACTIVITYTEACHERANSWERRECORDDETAIL: {
        if ("layout/activity_teacher_answer_record_detail_0".equals(tag)) {
          return new ActivityTeacherAnswerRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_answer_record_detail is invalid. Received: " + tag);
      }
    }
    // Same fall-through as group 0. With the current constants every number from 51 to 100 has a
    // case, so routing does not reach this line.
    return null;
  }

  /**
   * Handles numbers 101–150: the remaining teacher activities, every alert layout,
   * common_title_layout, the footer, and the fragments up to fragment_province. Each case follows
   * the same rule, one exact tag or IllegalArgumentException.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // 101 gives (101 - 1) / 50 = 2, the first layout after the group-1 boundary.
      case  LAYOUT_ACTIVITYTEACHERASSIGNEXERCISES: {
        if ("layout/activity_teacher_assign_exercises_0".equals(tag)) {
          return new ActivityTeacherAssignExercisesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_assign_exercises is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEACHERCOURSEDETAILS: {
        if ("layout/activity_teacher_course_details_0".equals(tag)) {
          return new ActivityTeacherCourseDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_course_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEACHERHOMEWORKDETAIL: {
        if ("layout/activity_teacher_homework_detail_0".equals(tag)) {
          return new ActivityTeacherHomeworkDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_homework_detail is invalid. Received: " + tag);
      }
      // Number 104 routes to 103 / 50 = 2. homework_detail (103) and homework_statistics (104) are
      // separate cases.
      case  LAYOUT_ACTIVITYTEACHERHOMEWORKSTATISTICS: {
        if ("layout/activity_teacher_homework_statistics_0".equals(tag)) {
          return new ActivityTeacherHomeworkStatisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_homework_statistics is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEACHERINPUT: {
        if ("layout/activity_teacher_input_0".equals(tag)) {
          return new ActivityTeacherInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_input is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEACHERLOGIN: {
        if ("layout/activity_teacher_login_0".equals(tag)) {
          return new ActivityTeacherLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEACHERMAIN: {
        if ("layout/activity_teacher_main_0".equals(tag)) {
          return new ActivityTeacherMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEACHERMANAGEMENT: {
        if ("layout/activity_teacher_management_0".equals(tag)) {
          return new ActivityTeacherManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_management is invalid. Received: " + tag);
      }
      // management_edit (109) is a separate layout from management (108). A view tagged for 108
      // but looked up as 109 throws.
      case  LAYOUT_ACTIVITYTEACHERMANAGEMENTEDIT: {
        if ("layout/activity_teacher_management_edit_0".equals(tag)) {
          return new ActivityTeacherManagementEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_management_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEACHERMECHANISMCLASS: {
        if ("layout/activity_teacher_mechanism_class_0".equals(tag)) {
          return new ActivityTeacherMechanismClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_mechanism_class is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEACHERMEMBERSCLASS: {
        if ("layout/activity_teacher_members_class_0".equals(tag)) {
          return new ActivityTeacherMembersClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_members_class is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEACHEROPERATINGSUBSIDIARY: {
        if ("layout/activity_teacher_operating_subsidiary_0".equals(tag)) {
          return new ActivityTeacherOperatingSubsidiaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_operating_subsidiary is invalid. Received: " + tag);
      }
      // Number 113 accepts "layout/activity_teacher_perfect_info_0" only. The longer
      // "perfect_information" tag belongs to 114 and fails equals here.
      case  LAYOUT_ACTIVITYTEACHERPERFECTINFO: {
        if ("layout/activity_teacher_perfect_info_0".equals(tag)) {
          return new ActivityTeacherPerfectInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_perfect_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEACHERPERFECTINFORMATION: {
        if ("layout/activity_teacher_perfect_information_0".equals(tag)) {
          return new ActivityTeacherPerfectInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_perfect_information is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEACHERPERSONALINFORMATION: {
        if ("layout/activity_teacher_personal_information_0".equals(tag)) {
          return new ActivityTeacherPersonalInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_personal_information is invalid. Received: " + tag);
      }
      // Number 116 builds ActivityTeacherPlaybackBindingImpl. The common playback layout, numbered
      // 6, is handled in group 0 with its own tag.
      case  LAYOUT_ACTIVITYTEACHERPLAYBACK: {
        if ("layout/activity_teacher_playback_0".equals(tag)) {
          return new ActivityTeacherPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEACHERREPORTRECORDMAIN: {
        if ("layout/activity_teacher_report_record_main_0".equals(tag)) {
          return new ActivityTeacherReportRecordMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_report_record_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEACHERSELECTCLASS: {
        if ("layout/activity_teacher_select_class_0".equals(tag)) {
          return new ActivityTeacherSelectClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_select_class is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEACHERSELECTMECHANISM: {
        if ("layout/activity_teacher_select_mechanism_0".equals(tag)) {
          return new ActivityTeacherSelectMechanismBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_select_mechanism is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEACHERSWITCHCLASS: {
        if ("layout/activity_teacher_switch_class_0".equals(tag)) {
          return new ActivityTeacherSwitchClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_switch_class is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEACHERTEACHINGASSISTANCEDATA: {
        if ("layout/activity_teacher_teaching_assistance_data_0".equals(tag)) {
          return new ActivityTeacherTeachingAssistanceDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_teaching_assistance_data is invalid. Received: " + tag);
      }
      // Alerts 122–135 are all cases of this method, and each is checked the same way as the
      // activities.
      case  LAYOUT_ALERTBOTTOMCOMMON: {
        if ("layout/alert_bottom_common_0".equals(tag)) {
          return new AlertBottomCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_bottom_common is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTCOMMONVIEW: {
        if ("layout/alert_common_view_0".equals(tag)) {
          return new AlertCommonViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_common_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTCOMMONVIEWAGREE: {
        if ("layout/alert_common_view_agree_0".equals(tag)) {
          return new AlertCommonViewAgreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_common_view_agree is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTCOMMONVIEWHB: {
        if ("layout/alert_common_view_hb_0".equals(tag)) {
          return new AlertCommonViewHbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_common_view_hb is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTCOMMONVIEWORG: {
        if ("layout/alert_common_view_org_0".equals(tag)) {
          return new AlertCommonViewOrgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_common_view_org is invalid. Received: " + tag);
      }
      // Number 127 accepts only the tag spelled with "passwrd", matching the layout name as stored
      // in InnerLayoutIdLookup.
      case  LAYOUT_ALERTCOMMONVIEWPASSWRDWRONG: {
        if ("layout/alert_common_view_passwrd_wrong_0".equals(tag)) {
          return new AlertCommonViewPasswrdWrongBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_common_view_passwrd_wrong is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTDELIVERY: {
        if ("layout/alert_delivery_0".equals(tag)) {
          return new AlertDeliveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_delivery is invalid. Received: " + tag);
      }
      // Number 129 routes to 128 / 50 = 2. alert_fill_blanks_input is separate from
      // fragment_fill_blanks, which has number 142.
      case  LAYOUT_ALERTFILLBLANKSINPUT: {
        if ("layout/alert_fill_blanks_input_0".equals(tag)) {
          return new AlertFillBlanksInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_fill_blanks_input is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTINPUTNAMECOMMONVIEW: {
        if ("layout/alert_input_name_common_view_0".equals(tag)) {
          return new AlertInputNameCommonViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_input_name_common_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTPRIVACYAGREEMENT: {
        if ("layout/alert_privacy_agreement_0".equals(tag)) {
          return new AlertPrivacyAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_privacy_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTSELECTEXERCISES: {
        if ("layout/alert_select_exercises_0".equals(tag)) {
          return new AlertSelectExercisesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_select_exercises is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTSELECTGRADE: {
        if ("layout/alert_select_grade_0".equals(tag)) {
          return new AlertSelectGradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_select_grade is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTSWITCHGRADECLASS: {
        if ("layout/alert_switch_grade_class_0".equals(tag)) {
          return new AlertSwitchGradeClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_switch_grade_class is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTVOICELIST: {
        if ("layout/alert_voice_list_0".equals(tag)) {
          return new AlertVoiceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_voice_list is invalid. Received: " + tag);
      }
      // common_title_layout, number 136, is resolved like any other layout here: only its exact
      // tag is accepted.
      case  LAYOUT_COMMONTITLELAYOUT: {
        if ("layout/common_title_layout_0".equals(tag)) {
          return new CommonTitleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_title_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FOOTERTEACHERANSWERRECORDDETAIL: {
        if ("layout/footer_teacher_answer_record_detail_0".equals(tag)) {
          return new FooterTeacherAnswerRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for footer_teacher_answer_record_detail is invalid. Received: " + tag);
      }
      // Fragments start at 138, so this method holds the first thirteen fragment cases, 138 to
      // 150.
      case  LAYOUT_FRAGMENTCHANGEPHONENUMBER: {
        if ("layout/fragment_change_phone_number_0".equals(tag)) {
          return new FragmentChangePhoneNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_phone_number is invalid. Received: " + tag);
      }
      // fragment_city (139) and fragment_county (140) share the first letter but not the full tag;
      // each has its own case.
      case  LAYOUT_FRAGMENTCITY: {
        if ("layout/fragment_city_0".equals(tag)) {
          return new FragmentCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_city is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOUNTY: {
        if ("layout/fragment_county_0".equals(tag)) {
          return new FragmentCountyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_county is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXERCISESDATA: {
        if ("layout/fragment_exercises_data_0".equals(tag)) {
          return new FragmentExercisesDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exercises_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILLBLANKS: {
        if ("layout/fragment_fill_blanks_0".equals(tag)) {
          return new FragmentFillBlanksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fill_blanks is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFLASHCARD: {
        if ("layout/fragment_flash_card_0".equals(tag)) {
          return new FragmentFlashCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_flash_card is invalid. Received: " + tag);
      }
      // Numbers 144 and 145 both belong to the live_class_answer fragments and differ only in the
      // single or voice ending.
      case  LAYOUT_FRAGMENTLIVECLASSANSWERSINGLE: {
        if ("layout/fragment_live_class_answer_single_0".equals(tag)) {
          return new FragmentLiveClassAnswerSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_class_answer_single is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVECLASSANSWERVOICE: {
        if ("layout/fragment_live_class_answer_voice_0".equals(tag)) {
          return new FragmentLiveClassAnswerVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_class_answer_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONLINECOURSEDATA: {
        if ("layout/fragment_online_course_data_0".equals(tag)) {
          return new FragmentOnlineCourseDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_course_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPKWAIT: {
        if ("layout/fragment_pk_wait_0".equals(tag)) {
          return new FragmentPkWaitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pk_wait is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRINCIPALDATA: {
        if ("layout/fragment_principal_data_0".equals(tag)) {
          return new FragmentPrincipalDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_principal_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRINCIPALMINE: {
        if ("layout/fragment_principal_mine_0".equals(tag)) {
          return new FragmentPrincipalMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_principal_mine is invalid. Received: " + tag);
      }
      // Number 150: 149 / 50 = 2 keeps fragment_province in this method.
      // fragment_reading_comprehension, at 151, is the first of group 3.
      case  LAYOUT_FRAGMENTPROVINCE: {
        if ("layout/fragment_province_0".equals(tag)) {
          return new FragmentProvinceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_province is invalid. Received: " + tag);
      }
    }
    // Fall-through null. With the current constants every number from 101 to 150 has a case above,
    // so routing does not reach this line.
    return null;
  }

  /**
   * Handles numbers 151–200: the remaining fragments, the headers and the item layouts. The
   * contract is the same: one exact tag per case, IllegalArgumentException on mismatch, null for
   * an unlisted number.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The cases run from 151 to 180, then 181 and 182 for the teacherclass fragments, then 183
    // onward. The textual order of cases does not affect which one matches.
    switch(internalId) {
      case  LAYOUT_FRAGMENTREADINGCOMPREHENSION: {
        if ("layout/fragment_reading_comprehension_0".equals(tag)) {
          return new FragmentReadingComprehensionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reading_comprehension is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSINGLECHOICE: {
        if ("layout/fragment_single_choice_0".equals(tag)) {
          return new FragmentSingleChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_single_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSORTANSWER: {
        if ("layout/fragment_sort_answer_0".equals(tag)) {
          return new FragmentSortAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sort_answer is invalid. Received: " + tag);
      }
      // Number 154 routes to 153 / 50 = 3. This fragment is separate from the ai-course activities
      // at 24–27 in group 0.
      case  LAYOUT_FRAGMENTSTUDENTAICOURSE: {
        if ("layout/fragment_student_ai_course_0".equals(tag)) {
          return new FragmentStudentAiCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_student_ai_course is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDENTALLCOURSES: {
        if ("layout/fragment_student_all_courses_0".equals(tag)) {
          return new FragmentStudentAllCoursesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_student_all_courses is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDENTCLASS: {
        if ("layout/fragment_student_class_0".equals(tag)) {
          return new FragmentStudentClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_student_class is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDENTCLASSNEW: {
        if ("layout/fragment_student_class_new_0".equals(tag)) {
          return new FragmentStudentClassNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_student_class_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDENTCLASSSCHEDULE: {
        if ("layout/fragment_student_class_schedule_0".equals(tag)) {
          return new FragmentStudentClassScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_student_class_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDENTDISCOVER: {
        if ("layout/fragment_student_discover_0".equals(tag)) {
          return new FragmentStudentDiscoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_student_discover is invalid. Received: " + tag);
      }
      // The discover tabs at 160–162 each need their own tag. A tab1 tag arriving with 161 throws.
      case  LAYOUT_FRAGMENTSTUDENTDISCOVERTAB1: {
        if ("layout/fragment_student_discover_tab1_0".equals(tag)) {
          return new FragmentStudentDiscoverTab1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_student_discover_tab1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDENTDISCOVERTAB2: {
        if ("layout/fragment_student_discover_tab2_0".equals(tag)) {
          return new FragmentStudentDiscoverTab2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_student_discover_tab2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDENTDISCOVERTAB3: {
        if ("layout/fragment_student_discover_tab3_0".equals(tag)) {
          return new FragmentStudentDiscoverTab3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_student_discover_tab3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDENTEXERCISES: {
        if ("layout/fragment_student_exercises_0".equals(tag)) {
          return new FragmentStudentExercisesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_student_exercises is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDENTLEARNING: {
        if ("layout/fragment_student_learning_0".equals(tag)) {
          return new FragmentStudentLearningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_student_learning is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDENTMINE: {
        if ("layout/fragment_student_mine_0".equals(tag)) {
          return new FragmentStudentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_student_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDENTMINENEW: {
        if ("layout/fragment_student_mine_new_0".equals(tag)) {
          return new FragmentStudentMineNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_student_mine_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDENTONLINECOURSE: {
        if ("layout/fragment_student_online_course_0".equals(tag)) {
          return new FragmentStudentOnlineCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_student_online_course is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDENTONLINECOURSENEW: {
        if ("layout/fragment_student_online_course_new_0".equals(tag)) {
          return new FragmentStudentOnlineCourseNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_student_online_course_new is invalid. Received: " + tag);
      }
      // fragment_student_pk_result (169) is a different layout from activity_student_pk_result
      // (72). The "fragment_" and "activity_" prefixes keep their tags apart.
      case  LAYOUT_FRAGMENTSTUDENTPKRESULT: {
        if ("layout/fragment_student_pk_result_0".equals(tag)) {
          return new FragmentStudentPkResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_student_pk_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDENTTEACHINGDATA: {
        if ("layout/fragment_student_teaching_data_0".equals(tag)) {
          return new FragmentStudentTeachingDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_student_teaching_data is invalid. Received: " + tag);
      }
      // Number 171 starts the fragment_teacher_* run in this method.
      case  LAYOUT_FRAGMENTTEACHERACADEMICREPORT: {
        if ("layout/fragment_teacher_academic_report_0".equals(tag)) {
          return new FragmentTeacherAcademicReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_academic_report is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEACHERACCURACY: {
        if ("layout/fragment_teacher_accuracy_0".equals(tag)) {
          return new FragmentTeacherAccuracyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_accuracy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEACHERANSWERRECORD: {
        if ("layout/fragment_teacher_answer_record_0".equals(tag)) {
          return new FragmentTeacherAnswerRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_answer_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEACHERCLASSCOURSE: {
        if ("layout/fragment_teacher_class_course_0".equals(tag)) {
          return new FragmentTeacherClassCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_class_course is invalid. Received: " + tag);
      }
      // 175 routes to 174 / 50 = 3, directly after the case for 174 above.
      case  LAYOUT_FRAGMENTTEACHEREXERCISES: {
        if ("layout/fragment_teacher_exercises_0".equals(tag)) {
          return new FragmentTeacherExercisesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_exercises is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEACHERMINE: {
        if ("layout/fragment_teacher_mine_0".equals(tag)) {
          return new FragmentTeacherMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEACHERONLINECOURSE: {
        if ("layout/fragment_teacher_online_course_0".equals(tag)) {
          return new FragmentTeacherOnlineCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_online_course is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEACHERSUBMITCASE: {
        if ("layout/fragment_teacher_submitcase_0".equals(tag)) {
          return new FragmentTeacherSubmitcaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_submitcase is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEACHERTASK: {
        if ("layout/fragment_teacher_task_0".equals(tag)) {
          return new FragmentTeacherTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_task is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEACHERTEACHINGDATA: {
        if ("layout/fragment_teacher_teaching_data_0".equals(tag)) {
          return new FragmentTeacherTeachingDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_teaching_data is invalid. Received: " + tag);
      }
      // Number 181: (181 - 1) / 50 = 3, so this case belongs here even though its constant is
      // declared among the 170s.
      case  LAYOUT_FRAGMENTTEACHERCLASSINFORM: {
        if ("layout/fragment_teacherclassinform_0".equals(tag)) {
          return new FragmentTeacherclassinformBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacherclassinform is invalid. Received: " + tag);
      }
      // fragment_teacherclassinform is a prefix of fragment_teacherclassinformation, but their
      // tags still differ. "_0" follows "inform" in one and "information" in the other, and equals
      // compares whole strings.
      case  LAYOUT_FRAGMENTTEACHERCLASSINFORMATION: {
        if ("layout/fragment_teacherclassinformation_0".equals(tag)) {
          return new FragmentTeacherclassinformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacherclassinformation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFYNEWPHONENUMBER: {
        if ("layout/fragment_verify_new_phone_number_0".equals(tag)) {
          return new FragmentVerifyNewPhoneNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_new_phone_number is invalid. Received: " + tag);
      }
      // Number 184 routes to 183 / 50 = 3. fragment_voice_answer is separate from the
      // live_class_answer_voice fragment at 145.
      case  LAYOUT_FRAGMENTVOICEANSWER: {
        if ("layout/fragment_voice_answer_0".equals(tag)) {
          return new FragmentVoiceAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERANALYSISREPORT: {
        if ("layout/header_analysis_report_0".equals(tag)) {
          return new HeaderAnalysisReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_analysis_report is invalid. Received: " + tag);
      }
      // header_class_schedule (186) and header_class_schedule2 (187) need distinct tags. The "2"
      // sits before the _0 suffix in the second one.
      case  LAYOUT_HEADERCLASSSCHEDULE: {
        if ("layout/header_class_schedule_0".equals(tag)) {
          return new HeaderClassScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_class_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERCLASSSCHEDULE2: {
        if ("layout/header_class_schedule2_0".equals(tag)) {
          return new HeaderClassSchedule2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_class_schedule2 is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERCOURSEDETAILS: {
        if ("layout/header_course_details_0".equals(tag)) {
          return new HeaderCourseDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_course_details is invalid. Received: " + tag);
      }
      // The two team-ranking headers, at 189 and 190, are separate layouts, each matched by its
      // own full tag.
      case  LAYOUT_HEADEREXCELLENCETEAMPKRANKING: {
        if ("layout/header_excellence_team_pk_ranking_0".equals(tag)) {
          return new HeaderExcellenceTeamPkRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_excellence_team_pk_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERSURPASSINGTEAMPKRANKING: {
        if ("layout/header_surpassing_team_pk_ranking_0".equals(tag)) {
          return new HeaderSurpassingTeamPkRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_surpassing_team_pk_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERTEACHERANSWERRECORDDETAIL: {
        if ("layout/header_teacher_answer_record_detail_0".equals(tag)) {
          return new HeaderTeacherAnswerRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_teacher_answer_record_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERTEACHINGRESOURCES: {
        if ("layout/header_teaching_resources_0".equals(tag)) {
          return new HeaderTeachingResourcesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_teaching_resources is invalid. Received: " + tag);
      }
      // The item layouts, 193 to 200, are the last cases of this method.
      case  LAYOUT_ITEMCLASSPEOPLE: {
        if ("layout/item_class_people_0".equals(tag)) {
          return new ItemClassPeopleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_class_people is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHBTITLE: {
        if ("layout/item_phb_title_0".equals(tag)) {
          return new ItemPhbTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_phb_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTEXERCISES: {
        if ("layout/item_select_exercises_0".equals(tag)) {
          return new ItemSelectExercisesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_exercises is invalid. Received: " + tag);
      }
      // Number 196 routes to 195 / 50 = 3. Only "layout/item_student_hb_rank_week_0" builds
      // ItemStudentHbRankWeekBindingImpl.
      case  LAYOUT_ITEMSTUDENTHBRANKWEEK: {
        if ("layout/item_student_hb_rank_week_0".equals(tag)) {
          return new ItemStudentHbRankWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_student_hb_rank_week is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSWITCHGRADECLASS: {
        if ("layout/item_switch_grade_class_0".equals(tag)) {
          return new ItemSwitchGradeClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_switch_grade_class is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEACHERCLASS: {
        if ("layout/item_teacher_class_0".equals(tag)) {
          return new ItemTeacherClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_teacher_class is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEACHERCLASSEND: {
        if ("layout/item_teacher_class_end_0".equals(tag)) {
          return new ItemTeacherClassEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_teacher_class_end is invalid. Received: " + tag);
      }
      // 200 gives 199 / 50 = 3, so item_teacher_exercises closes group 3.
      case  LAYOUT_ITEMTEACHEREXERCISES: {
        if ("layout/item_teacher_exercises_0".equals(tag)) {
          return new ItemTeacherExercisesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_teacher_exercises is invalid. Received: " + tag);
      }
    }
    // Fall-through null, not reached for numbers 151 to 200 with the current constants.
    return null;
  }

  /**
   * Numbers 201–203 only. A layout numbered 204 would route here too, since (204 - 1) / 50 = 4,
   * and would need a case added here; without one it would reach the null at the end.
   */
  private ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // 201 routes to 200 / 50 = 4. register_title_layout is the first layout past the 200
      // boundary.
      case  LAYOUT_REGISTERTITLELAYOUT: {
        if ("layout/register_title_layout_0".equals(tag)) {
          return new RegisterTitleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for register_title_layout is invalid. Received: " + tag);
      }
      // The heng and shu viewpager layouts (202 and 203) are separate from the
      // activity_student_hb_details_heng activity at 44, which is handled in group 0.
      case  LAYOUT_VIEWPAGERSTUDENTHBDETAILSHENG: {
        if ("layout/viewpager_student_hb_details_heng_0".equals(tag)) {
          return new ViewpagerStudentHbDetailsHengBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewpager_student_hb_details_heng is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAGERSTUDENTHBDETAILSSHU: {
        if ("layout/viewpager_student_hb_details_shu_0".equals(tag)) {
          return new ViewpagerStudentHbDetailsShuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewpager_student_hb_details_shu is invalid. Received: " + tag);
      }
    }
    // Returns null for any number routed to group 4 other than the three listed. Only 201–203
    // exist at present.
    return null;
  }

  /**
   * Entry point for a single root view. It maps layoutId to an internal number, and 0 means the
   * layout is not one this table knows, so the method returns null and leaves it to other mappers.
   * For a known layout the root view must carry a tag. The number then picks one of five group
   * methods, which return a new binding or throw IllegalArgumentException when the tag names a
   * different layout or orientation.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, such as a layout id from a library module.
    // The > 0 test below relies on that.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // view is dereferenced only when the layout is known, so a null view with an unknown
      // layoutId still returns null without an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A view without a tag cannot be matched to any "layout/<name>_0" string, so the method
        // fails with RuntimeException before any group method runs. This is separate from the
        // IllegalArgumentException thrown for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 to keep each lookup method small
      switch((localizedLayoutId - 1) / 50) {
        // Worked routing: 1 gives 0 / 50 = 0, 50 gives 49 / 50 = 0, 51 gives 1, 150 gives 2, 151
        // gives 3, and 203 gives 202 / 50 = 4. Subtracting 1 first is what keeps 50, 100, 150 and
        // 200 in the lower group.
        case  0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Numbers 51–100 go to internalGetViewDataBinding1; its result, a binding or null, is
        // returned unchanged.
        case  1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Numbers 101–150, the teacher activities from assign_exercises on, the alerts and the
        // first fragments, go to internalGetViewDataBinding2.
        case  2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Numbers 151–200, including 181 and 182, go to internalGetViewDataBinding3.
        case  3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        // Only numbers 201–203 currently reach group 4.
        case  4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when layoutId is unknown, or when a known number's group is above 4; no number up to
    // 203 yields such a group.
    return null;
  }

  /**
   * Variant for layouts whose inflation yields several root views. A null or empty array gives
   * null. For a known layout it requires the first view to carry a tag, then returns null for
   * every layout, since no layout in this table is dispatched through this path. A first view
   * without a tag still throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and empty test runs before views[0] is read, so neither input can cause an index or
    // null error at that read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 means unknown, and an unknown layout skips the tag
    // check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; tags on the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this method that does not throw ends here with null.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id. A null tag gives 0 before the map is
   * touched. An unknown tag also gives 0: HashMap.get returns null, and the conditional below
   * turns that into 0. The first call loads InnerLayoutIdLookup and runs its static block.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout-land/activity_guide_0" and "layout/activity_guide_0" both give
    // R.layout.activity_guide. "layout/activity_guide", without _0, is not a key and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so a missing key never raises
    // NullPointerException here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a BR field id into its name. Only id 0 has an entry, "_all". SparseArray.get
   * returns null for every other id, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The lookup goes through InnerBrLookup, so its table is built on the first call of this
    // method, not when the outer class loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Supplies the mappers of two dependency modules: the base-adapters mapper from
   * androidx.databinding and the mapper under com.chad.library. Each call builds a fresh list with
   * fresh mapper instances. Layouts from those modules get 0 from INTERNAL_LAYOUT_ID_LOOKUP here,
   * so they have to be resolved through the returned mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below, so the list is never resized.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the BR id to name table. As a nested static class it is initialised on its first use, by
   * convertBrIdToString, not when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2, with a single entry put in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Key 0 is the only BR id this class can name; convertBrIdToString returns null for any
      // other.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag string to R.layout id table used by getLayoutId, also initialised only on first use. It
   * holds 204 keys: one per layout, plus the land tag of activity_guide.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity 204 equals the number of puts. With HashMap's default load factor of
     * 0.75 the table still grows once while filling; that affects only memory and timing, not the
     * results of lookups.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(204);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same literal tested in the
      // matching case above. The value is the R.layout id, which is the key type of
      // INTERNAL_LAYOUT_ID_LOOKUP, so getLayoutId's result can be passed straight back into
      // getDataBinder.
      sKeys.put("layout/activity_analysis_report_0", R.layout.activity_analysis_report);
      // A tag for activity_app_about resolves here to R.layout.activity_app_about, which
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 2 and group 0 builds.
      sKeys.put("layout/activity_app_about_0", R.layout.activity_app_about);
      sKeys.put("layout/activity_change_pass_0", R.layout.activity_change_pass);
      sKeys.put("layout/activity_colored_lines_0", R.layout.activity_colored_lines);
      sKeys.put("layout/activity_common_modify_phone_number_0", R.layout.activity_common_modify_phone_number);
      sKeys.put("layout/activity_common_playback_0", R.layout.activity_common_playback);
      sKeys.put("layout/activity_common_video_data_0", R.layout.activity_common_video_data);
      sKeys.put("layout/activity_common_voice_data_0", R.layout.activity_common_voice_data);
      sKeys.put("layout/activity_common_web_0", R.layout.activity_common_web);
      sKeys.put("layout/activity_feedbcak_0", R.layout.activity_feedbcak);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      // The default and land tags of activity_guide both yield R.layout.activity_guide.
      // INTERNAL_LAYOUT_ID_LOOKUP turns that id into 12, and the case for 12 separates the two
      // again by tag.
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      // The only key not starting with "layout/"; it is why this map holds one more key than
      // INTERNAL_LAYOUT_ID_LOOKUP holds entries.
      sKeys.put("layout-land/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_live_class_answer_main_0", R.layout.activity_live_class_answer_main);
      sKeys.put("layout/activity_login_main_0", R.layout.activity_login_main);
      sKeys.put("layout/activity_online_feedback_0", R.layout.activity_online_feedback);
      sKeys.put("layout/activity_president_security_binding_0", R.layout.activity_president_security_binding);
      sKeys.put("layout/activity_principal_login_0", R.layout.activity_principal_login);
      sKeys.put("layout/activity_principal_main_0", R.layout.activity_principal_main);
      sKeys.put("layout/activity_principal_personal_information_0", R.layout.activity_principal_personal_information);
      sKeys.put("layout/activity_regards_0", R.layout.activity_regards);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      // Keys are compared in full, so "layout/activity_s_0" and "layout/activity_school_report_0"
      // never collide despite their shared start.
      sKeys.put("layout/activity_s_0", R.layout.activity_s);
      sKeys.put("layout/activity_school_report_0", R.layout.activity_school_report);
      sKeys.put("layout/activity_student_ai_course_learning_0", R.layout.activity_student_ai_course_learning);
      sKeys.put("layout/activity_student_ai_course_load_0", R.layout.activity_student_ai_course_load);
      // These two keys follow the same order as their numbers, 26 then 27. In a HashMap the order
      // of puts has no effect on lookups.
      sKeys.put("layout/activity_student_ai_course_web_0", R.layout.activity_student_ai_course_web);
      sKeys.put("layout/activity_student_ai_courses_table_0", R.layout.activity_student_ai_courses_table);
      sKeys.put("layout/activity_student_analysis_report_0", R.layout.activity_student_analysis_report);
      sKeys.put("layout/activity_student_answer_details_0", R.layout.activity_student_answer_details);
      sKeys.put("layout/activity_student_answer_kaoshi_details_0", R.layout.activity_student_answer_kaoshi_details);
      sKeys.put("layout/activity_student_chinese_language_0", R.layout.activity_student_chinese_language);
      sKeys.put("layout/activity_student_class_course_0", R.layout.activity_student_class_course);
      sKeys.put("layout/activity_student_classification_customers_0", R.layout.activity_student_classification_customers);
      sKeys.put("layout/activity_student_course_details_0", R.layout.activity_student_course_details);
      sKeys.put("layout/activity_student_course_learning_0", R.layout.activity_student_course_learning);
      sKeys.put("layout/activity_student_course_learning_book_0", R.layout.activity_student_course_learning_book);
      sKeys.put("layout/activity_student_course_learning_book_details_0", R.layout.activity_student_course_learning_book_details);
      sKeys.put("layout/activity_student_examination_0", R.layout.activity_student_examination);
      sKeys.put("layout/activity_student_examination_paper_0", R.layout.activity_student_examination_paper);
      // The digit sits before "_0", so the two forget_password keys differ and map to two
      // different resource ids.
      sKeys.put("layout/activity_student_forget_password_1_0", R.layout.activity_student_forget_password_1);
      sKeys.put("layout/activity_student_forget_password_2_0", R.layout.activity_student_forget_password_2);
      sKeys.put("layout/activity_student_hb_allbook_0", R.layout.activity_student_hb_allbook);
      // The hb_details keys start with the same text but differ as whole strings, so each of the
      // four resolves to its own resource id.
      sKeys.put("layout/activity_student_hb_details_0", R.layout.activity_student_hb_details);
      sKeys.put("layout/activity_student_hb_details_heng_0", R.layout.activity_student_hb_details_heng);
      sKeys.put("layout/activity_student_hb_details_home_0", R.layout.activity_student_hb_details_home);
      sKeys.put("layout/activity_student_hb_details_page_0", R.layout.activity_student_hb_details_page);
      sKeys.put("layout/activity_student_hb_level_show_0", R.layout.activity_student_hb_level_show);
      sKeys.put("layout/activity_student_hb_rank_0", R.layout.activity_student_hb_rank);
      sKeys.put("layout/activity_student_historical_record_0", R.layout.activity_student_historical_record);
      sKeys.put("layout/activity_student_join_class_0", R.layout.activity_student_join_class);
      sKeys.put("layout/activity_student_lists_0", R.layout.activity_student_lists);
      sKeys.put("layout/activity_student_live_class_0", R.layout.activity_student_live_class);
      sKeys.put("layout/activity_student_live_class_answer_0", R.layout.activity_student_live_class_answer);
      // The login keys, from login to login_new_org, map to six distinct resource ids and so to
      // six internal numbers, 54 to 60.
      sKeys.put("layout/activity_student_login_0", R.layout.activity_student_login);
      sKeys.put("layout/activity_student_login_information_0", R.layout.activity_student_login_information);
      sKeys.put("layout/activity_student_login_information_city_0", R.layout.activity_student_login_information_city);
      sKeys.put("layout/activity_student_login_information_glass_0", R.layout.activity_student_login_information_glass);
      sKeys.put("layout/activity_student_login_information_org_0", R.layout.activity_student_login_information_org);
      sKeys.put("layout/activity_student_login_new_0", R.layout.activity_student_login_new);
      sKeys.put("layout/activity_student_login_new_org_0", R.layout.activity_student_login_new_org);
      sKeys.put("layout/activity_student_main_0", R.layout.activity_student_main);
      sKeys.put("layout/activity_student_mechanism_class_0", R.layout.activity_student_mechanism_class);
      sKeys.put("layout/activity_student_message_details_0", R.layout.activity_student_message_details);
      sKeys.put("layout/activity_student_modify_name_0", R.layout.activity_student_modify_name);
      sKeys.put("layout/activity_student_my_message_0", R.layout.activity_student_my_message);
      sKeys.put("layout/activity_student_my_school_0", R.layout.activity_student_my_school);
      sKeys.put("layout/activity_student_online_details_0", R.layout.activity_student_online_details);
      sKeys.put("layout/activity_student_perfect_information_0", R.layout.activity_student_perfect_information);
      sKeys.put("layout/activity_student_personal_information_0", R.layout.activity_student_personal_information);
      sKeys.put("layout/activity_student_personal_information_new_0", R.layout.activity_student_personal_information_new);
      sKeys.put("layout/activity_student_pk_ranking_0", R.layout.activity_student_pk_ranking);
      sKeys.put("layout/activity_student_pk_result_0", R.layout.activity_student_pk_result);
      sKeys.put("layout/activity_student_pk_total_result_0", R.layout.activity_student_pk_total_result);
      sKeys.put("layout/activity_student_pk_total_result_detail_0", R.layout.activity_student_pk_total_result_detail);
      sKeys.put("layout/activity_student_playback_audio_0", R.layout.activity_student_playback_audio);
      sKeys.put("layout/activity_student_security_binding_0", R.layout.activity_student_security_binding);
      sKeys.put("layout/activity_student_select_class_0", R.layout.activity_student_select_class);
      sKeys.put("layout/activity_student_select_mechanism_0", R.layout.activity_student_select_mechanism);
      sKeys.put("layout/activity_student_setting_0", R.layout.activity_student_setting);
      // The setting_password pair follows the same digit-before-suffix pattern as the
      // forget_password pair.
      sKeys.put("layout/activity_student_setting_password_1_0", R.layout.activity_student_setting_password_1);
      sKeys.put("layout/activity_student_setting_password_2_0", R.layout.activity_student_setting_password_2);
      sKeys.put("layout/activity_student_signin_0", R.layout.activity_student_signin);
      sKeys.put("layout/activity_student_switch_class_0", R.layout.activity_student_switch_class);
      sKeys.put("layout/activity_student_switch_org_0", R.layout.activity_student_switch_org);
      sKeys.put("layout/activity_student_switch_org_add_0", R.layout.activity_student_switch_org_add);
      sKeys.put("layout/activity_student_switch_org_delete_0", R.layout.activity_student_switch_org_delete);
      sKeys.put("layout/activity_student_teaching_assistance_data_0", R.layout.activity_student_teaching_assistance_data);
      sKeys.put("layout/activity_student_work_record_0", R.layout.activity_student_work_record);
      sKeys.put("layout/activity_student_wrong_analysis_0", R.layout.activity_student_wrong_analysis);
      sKeys.put("layout/activity_student_wrong_list_0", R.layout.activity_student_wrong_list);
      sKeys.put("layout/activity_student_wrong_pager_list_0", R.layout.activity_student_wrong_pager_list);
      sKeys.put("layout/activity_student_wrong_topic_pass_0", R.layout.activity_student_wrong_topic_pass);
      sKeys.put("layout/activity_student_wx_phone_0", R.layout.activity_student_wx_phone);
      sKeys.put("layout/activity_student_yun_class_detail_audio_0", R.layout.activity_student_yun_class_detail_audio);
      sKeys.put("layout/activity_student_yun_class_detail_image_0", R.layout.activity_student_yun_class_detail_image);
      sKeys.put("layout/activity_student_yun_class_detail_video_0", R.layout.activity_student_yun_class_detail_video);
      sKeys.put("layout/activity_student_yun_class_detail_web_0", R.layout.activity_student_yun_class_detail_web);
      sKeys.put("layout/activity_teacher_add_notice_0", R.layout.activity_teacher_add_notice);
      sKeys.put("layout/activity_teacher_add_student_0", R.layout.activity_teacher_add_student);
      // Last key whose layout is numbered in group 1 (100); the next key's layout is numbered 101
      // and is built in group 2.
      sKeys.put("layout/activity_teacher_answer_record_detail_0", R.layout.activity_teacher_answer_record_detail);
      sKeys.put("layout/activity_teacher_assign_exercises_0", R.layout.activity_teacher_assign_exercises);
      sKeys.put("layout/activity_teacher_course_details_0", R.layout.activity_teacher_course_details);
      sKeys.put("layout/activity_teacher_homework_detail_0", R.layout.activity_teacher_homework_detail);
      sKeys.put("layout/activity_teacher_homework_statistics_0", R.layout.activity_teacher_homework_statistics);
      sKeys.put("layout/activity_teacher_input_0", R.layout.activity_teacher_input);
      sKeys.put("layout/activity_teacher_login_0", R.layout.activity_teacher_login);
      sKeys.put("layout/activity_teacher_main_0", R.layout.activity_teacher_main);
      sKeys.put("layout/activity_teacher_management_0", R.layout.activity_teacher_management);
      sKeys.put("layout/activity_teacher_management_edit_0", R.layout.activity_teacher_management_edit);
      sKeys.put("layout/activity_teacher_mechanism_class_0", R.layout.activity_teacher_mechanism_class);
      sKeys.put("layout/activity_teacher_members_class_0", R.layout.activity_teacher_members_class);
      sKeys.put("layout/activity_teacher_operating_subsidiary_0", R.layout.activity_teacher_operating_subsidiary);
      sKeys.put("layout/activity_teacher_perfect_info_0", R.layout.activity_teacher_perfect_info);
      sKeys.put("layout/activity_teacher_perfect_information_0", R.layout.activity_teacher_perfect_information);
      sKeys.put("layout/activity_teacher_personal_information_0", R.layout.activity_teacher_personal_information);
      sKeys.put("layout/activity_teacher_playback_0", R.layout.activity_teacher_playback);
      sKeys.put("layout/activity_teacher_report_record_main_0", R.layout.activity_teacher_report_record_main);
      sKeys.put("layout/activity_teacher_select_class_0", R.layout.activity_teacher_select_class);
      sKeys.put("layout/activity_teacher_select_mechanism_0", R.layout.activity_teacher_select_mechanism);
      sKeys.put("layout/activity_teacher_switch_class_0", R.layout.activity_teacher_switch_class);
      sKeys.put("layout/activity_teacher_teaching_assistance_data_0", R.layout.activity_teacher_teaching_assistance_data);
      // The alert keys map to the resource ids that INTERNAL_LAYOUT_ID_LOOKUP numbers 122 to 135.
      sKeys.put("layout/alert_bottom_common_0", R.layout.alert_bottom_common);
      sKeys.put("layout/alert_common_view_0", R.layout.alert_common_view);
      sKeys.put("layout/alert_common_view_agree_0", R.layout.alert_common_view_agree);
      sKeys.put("layout/alert_common_view_hb_0", R.layout.alert_common_view_hb);
      sKeys.put("layout/alert_common_view_org_0", R.layout.alert_common_view_org);
      sKeys.put("layout/alert_common_view_passwrd_wrong_0", R.layout.alert_common_view_passwrd_wrong);
      sKeys.put("layout/alert_delivery_0", R.layout.alert_delivery);
      sKeys.put("layout/alert_fill_blanks_input_0", R.layout.alert_fill_blanks_input);
      sKeys.put("layout/alert_input_name_common_view_0", R.layout.alert_input_name_common_view);
      sKeys.put("layout/alert_privacy_agreement_0", R.layout.alert_privacy_agreement);
      sKeys.put("layout/alert_select_exercises_0", R.layout.alert_select_exercises);
      sKeys.put("layout/alert_select_grade_0", R.layout.alert_select_grade);
      sKeys.put("layout/alert_switch_grade_class_0", R.layout.alert_switch_grade_class);
      sKeys.put("layout/alert_voice_list_0", R.layout.alert_voice_list);
      // common_title_layout's key maps to an id numbered 136, routed to group 2.
      sKeys.put("layout/common_title_layout_0", R.layout.common_title_layout);
      sKeys.put("layout/footer_teacher_answer_record_detail_0", R.layout.footer_teacher_answer_record_detail);
      sKeys.put("layout/fragment_change_phone_number_0", R.layout.fragment_change_phone_number);
      sKeys.put("layout/fragment_city_0", R.layout.fragment_city);
      sKeys.put("layout/fragment_county_0", R.layout.fragment_county);
      sKeys.put("layout/fragment_exercises_data_0", R.layout.fragment_exercises_data);
      sKeys.put("layout/fragment_fill_blanks_0", R.layout.fragment_fill_blanks);
      sKeys.put("layout/fragment_flash_card_0", R.layout.fragment_flash_card);
      sKeys.put("layout/fragment_live_class_answer_single_0", R.layout.fragment_live_class_answer_single);
      sKeys.put("layout/fragment_live_class_answer_voice_0", R.layout.fragment_live_class_answer_voice);
      sKeys.put("layout/fragment_online_course_data_0", R.layout.fragment_online_course_data);
      sKeys.put("layout/fragment_pk_wait_0", R.layout.fragment_pk_wait);
      sKeys.put("layout/fragment_principal_data_0", R.layout.fragment_principal_data);
      sKeys.put("layout/fragment_principal_mine_0", R.layout.fragment_principal_mine);
      // Last key whose layout is numbered in group 2 (150); fragment_reading_comprehension, next,
      // is numbered 151.
      sKeys.put("layout/fragment_province_0", R.layout.fragment_province);
      sKeys.put("layout/fragment_reading_comprehension_0", R.layout.fragment_reading_comprehension);
      sKeys.put("layout/fragment_single_choice_0", R.layout.fragment_single_choice);
      sKeys.put("layout/fragment_sort_answer_0", R.layout.fragment_sort_answer);
      sKeys.put("layout/fragment_student_ai_course_0", R.layout.fragment_student_ai_course);
      sKeys.put("layout/fragment_student_all_courses_0", R.layout.fragment_student_all_courses);
      sKeys.put("layout/fragment_student_class_0", R.layout.fragment_student_class);
      sKeys.put("layout/fragment_student_class_new_0", R.layout.fragment_student_class_new);
      sKeys.put("layout/fragment_student_class_schedule_0", R.layout.fragment_student_class_schedule);
      sKeys.put("layout/fragment_student_discover_0", R.layout.fragment_student_discover);
      sKeys.put("layout/fragment_student_discover_tab1_0", R.layout.fragment_student_discover_tab1);
      sKeys.put("layout/fragment_student_discover_tab2_0", R.layout.fragment_student_discover_tab2);
      sKeys.put("layout/fragment_student_discover_tab3_0", R.layout.fragment_student_discover_tab3);
      sKeys.put("layout/fragment_student_exercises_0", R.layout.fragment_student_exercises);
      sKeys.put("layout/fragment_student_learning_0", R.layout.fragment_student_learning);
      sKeys.put("layout/fragment_student_mine_0", R.layout.fragment_student_mine);
      sKeys.put("layout/fragment_student_mine_new_0", R.layout.fragment_student_mine_new);
      sKeys.put("layout/fragment_student_online_course_0", R.layout.fragment_student_online_course);
      sKeys.put("layout/fragment_student_online_course_new_0", R.layout.fragment_student_online_course_new);
      sKeys.put("layout/fragment_student_pk_result_0", R.layout.fragment_student_pk_result);
      sKeys.put("layout/fragment_student_teaching_data_0", R.layout.fragment_student_teaching_data);
      sKeys.put("layout/fragment_teacher_academic_report_0", R.layout.fragment_teacher_academic_report);
      sKeys.put("layout/fragment_teacher_accuracy_0", R.layout.fragment_teacher_accuracy);
      sKeys.put("layout/fragment_teacher_answer_record_0", R.layout.fragment_teacher_answer_record);
      // fragment_teacher_class_course (174) is followed here by the fragment_teacher_* keys for
      // 175 to 180.
      sKeys.put("layout/fragment_teacher_class_course_0", R.layout.fragment_teacher_class_course);
      sKeys.put("layout/fragment_teacher_exercises_0", R.layout.fragment_teacher_exercises);
      sKeys.put("layout/fragment_teacher_mine_0", R.layout.fragment_teacher_mine);
      sKeys.put("layout/fragment_teacher_online_course_0", R.layout.fragment_teacher_online_course);
      sKeys.put("layout/fragment_teacher_submitcase_0", R.layout.fragment_teacher_submitcase);
      sKeys.put("layout/fragment_teacher_task_0", R.layout.fragment_teacher_task);
      sKeys.put("layout/fragment_teacher_teaching_data_0", R.layout.fragment_teacher_teaching_data);
      // These two keys come after the other fragment_teacher keys here as well, matching their
      // numbers 181 and 182.
      sKeys.put("layout/fragment_teacherclassinform_0", R.layout.fragment_teacherclassinform);
      sKeys.put("layout/fragment_teacherclassinformation_0", R.layout.fragment_teacherclassinformation);
      sKeys.put("layout/fragment_verify_new_phone_number_0", R.layout.fragment_verify_new_phone_number);
      sKeys.put("layout/fragment_voice_answer_0", R.layout.fragment_voice_answer);
      sKeys.put("layout/header_analysis_report_0", R.layout.header_analysis_report);
      sKeys.put("layout/header_class_schedule_0", R.layout.header_class_schedule);
      // The header_class_schedule2 key is distinct from the one above it, so getLayoutId returns a
      // different resource id for each.
      sKeys.put("layout/header_class_schedule2_0", R.layout.header_class_schedule2);
      sKeys.put("layout/header_course_details_0", R.layout.header_course_details);
      sKeys.put("layout/header_excellence_team_pk_ranking_0", R.layout.header_excellence_team_pk_ranking);
      sKeys.put("layout/header_surpassing_team_pk_ranking_0", R.layout.header_surpassing_team_pk_ranking);
      sKeys.put("layout/header_teacher_answer_record_detail_0", R.layout.header_teacher_answer_record_detail);
      sKeys.put("layout/header_teaching_resources_0", R.layout.header_teaching_resources);
      sKeys.put("layout/item_class_people_0", R.layout.item_class_people);
      sKeys.put("layout/item_phb_title_0", R.layout.item_phb_title);
      sKeys.put("layout/item_select_exercises_0", R.layout.item_select_exercises);
      sKeys.put("layout/item_student_hb_rank_week_0", R.layout.item_student_hb_rank_week);
      sKeys.put("layout/item_switch_grade_class_0", R.layout.item_switch_grade_class);
      sKeys.put("layout/item_teacher_class_0", R.layout.item_teacher_class);
      sKeys.put("layout/item_teacher_class_end_0", R.layout.item_teacher_class_end);
      // Last key whose layout is numbered in group 3 (200); the three keys below belong to
      // 201–203.
      sKeys.put("layout/item_teacher_exercises_0", R.layout.item_teacher_exercises);
      // register_title_layout's key leads to number 201, the first layout handled by
      // internalGetViewDataBinding4.
      sKeys.put("layout/register_title_layout_0", R.layout.register_title_layout);
      sKeys.put("layout/viewpager_student_hb_details_heng_0", R.layout.viewpager_student_hb_details_heng);
      // Last of the 204 keys. HashMap does not keep insertion order, and nothing in this class
      // iterates the map, so the order of these puts carries no meaning.
      sKeys.put("layout/viewpager_student_hb_details_shu_0", R.layout.viewpager_student_hb_details_shu);
    }
  }
}
