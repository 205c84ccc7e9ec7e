/*
 * Declares, as one Retrofit interface, the remote HTTP calls of an education client: logins and
 * password flows, classes, courses, exercises, exam papers, wrong-answer books, messages, sign-ins
 * and uploads. Most calls reach a backend page and name their action either with a single cmd
 * query value or with a bn and api pair. A few instead post a prepared RequestBody or a multipart
 * file part, or query a third-party OAuth token endpoint whose reply is not wrapped in
 * ResponseBean. Methods share no state. Values such as customerId or secretToken must come from an
 * earlier reply before later calls can send them.
 */
package com.pridarel.swlx.android.net;

import com.pridarel.swlx.android.mvp.contract.AppPrincipalExercisesBean;
import com.pridarel.swlx.android.mvp.model.AllGetVerificationCodeBean;
import com.pridarel.swlx.android.mvp.model.AppAIClassAllBean;
import com.pridarel.swlx.android.mvp.model.AppAIClassInfoBean;
import com.pridarel.swlx.android.mvp.model.AppAIClassTimeBean;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;
import com.pridarel.swlx.android.mvp.model.AppAIStudentClassOnlineCourseBean;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesOneBean;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesTotalBean;
import com.pridarel.swlx.android.mvp.model.AppAianswerInfoBean;
import com.pridarel.swlx.android.mvp.model.AppAiteachInfoBean;
import com.pridarel.swlx.android.mvp.model.AppAnalysisReportBean;
import com.pridarel.swlx.android.mvp.model.AppClassBean;
import com.pridarel.swlx.android.mvp.model.AppClassNewBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesListIDBean;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.mvp.model.AppPrincipalAitimeBean;
import com.pridarel.swlx.android.mvp.model.AppPrincipalLoginBean;
import com.pridarel.swlx.android.mvp.model.AppRefreshClassBean;
import com.pridarel.swlx.android.mvp.model.AppStudentJoinClassBean;
import com.pridarel.swlx.android.mvp.model.AppTeachExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppTeachingDataInfoBean;
import com.pridarel.swlx.android.mvp.model.ChangePassBean;
import com.pridarel.swlx.android.mvp.model.ChapterDataListBean;
import com.pridarel.swlx.android.mvp.model.CloudClassroomBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfobynUidBean;
import com.pridarel.swlx.android.mvp.model.ExercisesResourcesBean;
import com.pridarel.swlx.android.mvp.model.ObtainingInformationBean;
import com.pridarel.swlx.android.mvp.model.RegardsVersionBean;
import com.pridarel.swlx.android.mvp.model.SoeGetsourceBean;
import com.pridarel.swlx.android.mvp.model.SoePostdateBean;
import com.pridarel.swlx.android.mvp.model.StudedntCeciListBean;
import com.pridarel.swlx.android.mvp.model.StudentAiCourseBean;
import com.pridarel.swlx.android.mvp.model.StudentAiCourseLearningBottomBean;
import com.pridarel.swlx.android.mvp.model.StudentAiCourseLearningTopBean;
import com.pridarel.swlx.android.mvp.model.StudentAiCourseTableBean;
import com.pridarel.swlx.android.mvp.model.StudentAiVideoBean;
import com.pridarel.swlx.android.mvp.model.StudentBanBenListBean;
import com.pridarel.swlx.android.mvp.model.StudentClassificationCustomersBean;
import com.pridarel.swlx.android.mvp.model.StudentCourseLearningBean;
import com.pridarel.swlx.android.mvp.model.StudentCourseLearningBooDrtailskBean;
import com.pridarel.swlx.android.mvp.model.StudentCourseLearningBookBean;
import com.pridarel.swlx.android.mvp.model.StudentDiscoverAllBookBean;
import com.pridarel.swlx.android.mvp.model.StudentDiscoverHomeBean;
import com.pridarel.swlx.android.mvp.model.StudentDiscoverTab1Bean;
import com.pridarel.swlx.android.mvp.model.StudentExaminationNewBean;
import com.pridarel.swlx.android.mvp.model.StudentExaminationShowBean;
import com.pridarel.swlx.android.mvp.model.StudentHBDetailsQuestionBean;
import com.pridarel.swlx.android.mvp.model.StudentHBRankBean;
import com.pridarel.swlx.android.mvp.model.StudentListBeanBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginInformationCityBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginInformationGlassBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewInformationWxBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewOrgBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewWxBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewWxBean2;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewYanZhengBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewYanZhengBean2;
import com.pridarel.swlx.android.mvp.model.StudentMinelBean;
import com.pridarel.swlx.android.mvp.model.StudentMyMessageBean;
import com.pridarel.swlx.android.mvp.model.StudentSaveSiginBean;
import com.pridarel.swlx.android.mvp.model.StudentSiginBean;
import com.pridarel.swlx.android.mvp.model.StudentSwitchOrgBean;
import com.pridarel.swlx.android.mvp.model.StudentWrongBean;
import com.pridarel.swlx.android.mvp.model.StudentWrongPagerBean;
import com.pridarel.swlx.android.mvp.model.StudentWrongTopicBean;
import com.pridarel.swlx.android.mvp.model.SubjectsListBean;
import com.pridarel.swlx.android.mvp.model.TeacherClassBean;
import com.pridarel.swlx.android.mvp.model.TeacherClassInformBean;
import com.pridarel.swlx.android.mvp.model.TeacherClassInformationBean;
import com.pridarel.swlx.android.mvp.model.TeacherClassStudentBean;
import com.pridarel.swlx.android.mvp.model.TeacherClassTaskStudyBean;
import com.pridarel.swlx.android.mvp.model.TeacherExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.TeacherHomeworkStatisticsBran;
import com.pridarel.swlx.android.mvp.model.TeacherOperatingBean;
import com.pridarel.swlx.android.mvp.model.TheTestListBean;
import com.pridarel.swlx.android.mvp.model.WebResourcesClassInfoBean;
import com.pridarel.swlx.android.mvp.model.WebTeacherInfoBean;
import com.pridarel.swlx.android.mvp.model.WrongTopicCtBean;
import com.pridarel.swlx.android.mvp.model.WrongTopicDetails;
import com.pridarel.swlx.android.mvp.model.WxAccessTokenBean;
import com.pridarel.swlx.android.ui.widget.lettertab.search.Contact;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    //视频
    @GET("https://mobile.example/app_api")
    Observable<ResponseBean<AppAIClassVideoBean>> appAIClassVideo(@Query("cmd") String cmd, @Query("nAITime") int nAITime);

    // 练习题
    @GET("https://mobile.example/app_api")
    Observable<ResponseBean<AppAiExercisesTotalBean>> appAiExercisesTotal(@Query("cmd") String cmd, @Query("nAIIndex") int nAIIndex);

    /**
     * Fetches one AppAiExercisesOneBean from the mobile endpoint with a GET whose query holds cmd,
     * sExId and nAIIndex. appAiExercisesTotal takes nAIIndex on its own, and this call adds sExId
     * to pick a single entry. The same endpoint serves several methods here, and only the cmd text
     * the caller passes and the parameter set tell them apart on the server. sExId is a String, so
     * a null value is dropped from the URL. nAIIndex is an int, so it is always sent, even when 0.
     */
    @GET("https://mobile.example/app_api")
    Observable<ResponseBean<AppAiExercisesOneBean>> appAiExercisesOne(@Query("cmd") String cmd, @Query("sExId") String sExId, @Query("nAIIndex") int nAIIndex);

    /**
     * Fetches one exercise by ExercisesId through the mobile GET endpoint and parses it into
     * AppAiExercisesInfoBean. appExercisesInfoNew, appExercisesInfotwo and apKaoShiQuestionInfo
     * take the same ExercisesId key, but they go to the backend page and parse into
     * AppExercisesInfoBean instead. Choosing between these methods decides both the host and the
     * payload type. A caller that switches methods must therefore also switch the bean it reads
     * from the reply.
     */
    @GET("https://mobile.example/app_api")
    Observable<ResponseBean<AppAiExercisesInfoBean>> appExercisesInfo(@Query("cmd") String cmd, @Query("ExercisesId") String ExercisesId);
    // 练习题 end

    //校长登录
    @FormUrlEncoded
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppPrincipalLoginBean>> appPrincipalLogin(@Query("cmd") String cmd, @Query("mobile") String mobile, @Field("password") String password, @Query("nType") int nType, @Query("nRole") int nRole);

    /**
     * Sends nOrg and nTime, both ints and so always present even when 0, with the caller's cmd on
     * a GET to the backend page, and parses the reply into AppPrincipalAitimeBean. The sibling
     * appPrincipalExercises uses exactly the same query keys and differs only in its payload type.
     * The cmd string the caller passes is therefore the only thing in the request that tells the
     * server which statistics to build. Passing the other call's cmd here would give a reply that
     * is still parsed into this method's bean.
     */
    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppPrincipalAitimeBean>> appPrincipalAitime(@Query("cmd") String cmd, @Query("nOrg") int nOrg, @Query("nTime") int nTime);

    /**
     * Same query shape as appPrincipalAitime, with cmd, nOrg and nTime on a GET, but the reply is
     * read as AppPrincipalExercisesBean. That bean is imported from the contract package rather
     * than the model package the other beans come from. On the wire the request differs from its
     * sibling only in the cmd string the caller supplies.
     */
    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppPrincipalExercisesBean>> appPrincipalExercises(@Query("cmd") String cmd, @Query("nOrg") int nOrg, @Query("nTime") int nTime);

    //获取全部年级
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<StudentLoginInformationGlassBean>>> appGetAllGrade(@Query("bn") String bn, @Query("api") String api);

    //登录
    @FormUrlEncoded
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppLoginBean>> appLogin(@Query("bn") String bn, @Query("mobile") String mobile, @Field("password") String password, @Query("nType") int nType, @Query("nRole") int nRole, @Query("sOrg") String sOrg, @Query("api") String api);


    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<StudentBanBenListBean>>> appBanBenList(@Query("bn") String bn, @Query("api") String api, @Query("subjectId") String subjectId, @Query("customerId") int customerId);

    /**
     * Lists StudedntCeciListBean entries for a versionId, sent with customerId as query parameters
     * on a bodiless POST, in the same way as appBanBenList. versionId is a String, while much of
     * this interface uses ints for ids. A null versionId is therefore dropped from the URL rather
     * than sent, and the server sees a request that has no versionId key at all.
     */
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<StudedntCeciListBean>>> appCeciList(@Query("bn") String bn, @Query("api") String api, @Query("versionId") String versionId, @Query("customerId") int customerId);

    //字评
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<SoeGetsourceBean>> appVoiceScore(@Query("bn") String bn, @Query("api") String api, @Query("sessionId") String sessionId);

    //字评
    @GET("https://mobile.example/app_api")
    Observable<ResponseBean<SoeGetsourceBean>> soeGetsource(@Query("cmd") String cmd, @Query("sReftext") String sReftext, @Query("sessionId") String sessionId);

    //上传字评录音
    @POST("https://mobile.example/app_api/?cmd=soe_postdate")
    Observable<ResponseBean<SoePostdateBean>> soePostdate(@Body RequestBody body);

    //上传字评录音
    @Multipart
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<SoePostdateBean>> appVoiceSupport(@Query("bn") String bn, @Query("api") String api, @Query("text") String sReftext, @Part MultipartBody.Part image);


    /**
     * Teacher call that adds a student to a class. classId picks the class, and name and mobile
     * describe the student, all in the query string of a bodiless POST. Retrofit percent-encodes
     * the name and mobile, so non-ASCII characters in a name are escaped in the URL. The return
     * type is a raw ResponseBean with no payload type argument, so the compiler gives callers no
     * typed payload and they can act only on the wrapper.
     */
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean> appTeacherAddStudent(@Query("bn") String bn, @Query("api") String api, @Query("classId") int classId, @Query("name") String name, @Query("mobile") String mobile);

    /**
     * Counterpart of appTeacherAddStudent that removes a student. The same classId key selects the
     * class, but the student is named by an int customerId rather than by name and mobile, so the
     * caller must already hold that id. Both ids are ints and are always sent, so a customerId of
     * 0 still reaches the server as a value. The reply is a raw ResponseBean, as with the add
     * call.
     */
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean> appTeacherDeleteStudent(@Query("bn") String bn, @Query("api") String api, @Query("classId") int classId, @Query("customerId") int customerId);

    /**
     * Cmd-style GET that sends two int keys, nIndex and nType, together with a String sName; the
     * meanings of the ints are set by the server and the caller's cmd. Because this is a GET, the
     * name travels in the URL and Retrofit percent-encodes it. A null sName is omitted entirely
     * rather than sent empty, so the server would then receive only cmd, nIndex and nType. The
     * reply is a raw ResponseBean.
     */
    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean> nameChange(@Query("cmd") String cmd, @Query("nIndex") int nIndex, @Query("nType") int nType, @Query("sName") String sName);

    //班课作业统计
    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppTeachExercisesInfoBean>> appTeachExercisesInfo(@Query("cmd") String cmd, @Query("nTop") int nTop);

    //我教的班级-班课统计报表
    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean<TeacherExercisesInfoBean>> teacherExercisesInfo(@Query("cmd") String cmd, @Query("nClass") int nClass);


    //登录账号获取取机构接口
    @FormUrlEncoded
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<ArrayList<StudentLoginNewOrgBean>>> appUniversalLoginAcquireMechanism(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/
                                                                                               @Query("mobile") String mobile,/*手机号*/
                                                                                               @Field("password") String password,/*密码*/
                                                                                               @Query("nRole") int nRole/*角色*/

    );
    //根据手机号获取可切换的机构
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<StudentSwitchOrgBean>>> appMySwitchingMechanism(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/
                                                                                            @Query("mobile") String mobile/*手机号*/

    );

    //登录表单登录
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppLoginBean>> appLoginNewEdition(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/@Query("customerId") int customerId/*用户ID*/);

    //班级列表
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<AppClassNewBean>>> appNewGetClassListForStudent(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/@Query("customerId") int customerId/*用户ID*/, @Query("genre") int genre/*是否管理 0 正常状态 1是老师*/);

    //课本列表
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<StudentCourseLearningBookBean>>> appCurriculumResourceByClassId(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/@Query("classId") int classId/*班级ID*/, @Query("customerId") int customerId/*用户ID*/

    );

    //课本+上个下级课本
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<StudentCourseLearningBooDrtailskBean>>> appGetSectionAndResDataByTextBootId(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/@Query("textBookId") String textBookId/*课本ID*/
    );

    //考试类型和试卷
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<StudentExaminationNewBean>>> appExamTypeAndDataByClassId(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/@Query("classId") int classId/*班级ID*/, @Query("customerId") int customerId/*用户ID*/

    );

    //考试试卷开始考试
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<StudentExaminationShowBean>> appStudentPager(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/@Query("courseId") int courseId/*课程ID*/, @Query("courseType") int courseType/*课程类型 0 课后习题 1周测*/, @Query("resDataType") int resDataType/*资源id 课后= resDataId 周测 = Id*/

    );

    //修改密码
    @FormUrlEncoded
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<ChangePassBean>> appUpdatePassword(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/
                                                               @Query("customerId") int customerId/*用户ID*/,
                                                               @Field("password") String password/*旧密码*/,
                                                               @Field("newPassword") String newPassword/*新密码*/);

    //验证旧密码
    @FormUrlEncoded
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<Boolean>> appMyCheckPassword(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/
                                                         @Query("customerId") int customerId/*用户ID*/,
                                                         @Field("password") String password/*旧密码*/);

    //考试结果试卷题
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<TheTestListBean.TInfoBean>> appGetExamListByExamPaperRecordId(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/
                                                                                          @Query("examPaperRecordId") int examPaperRecordId/*我们返回的ID*/
    );

    //重做考试
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppExercisesListIDBean>> appRedoQuestionError(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/
                                                                          @Query("customerId") int customerId/*我们返回用户的ID*/,
                                                                          @Query("practiceId") int practiceId/* practiceId  0把全部的重做  1 把错误的重做*/,
                                                                          @Query("textbookId") String textbookId/*课本ID*/,
                                                                          @Query("type") int type/* 练习或试卷 0 题  1考卷*/
    );

    //报名登录，其他渠道报名
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<String>> appRegisterCustomerForStudent(@Query("bn") String bn, @Query("api") String api
            , @Query("sOrg") String sOrg, @Query("mobile") String mobile, @Query("realName") String realName, @Query("sex") int sex, @Query("type") int type);

    //入党签到
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<StudentSaveSiginBean>> appSaveSign(@Query("bn") String bn, @Query("api") String api, @Query("customerId") int customerId);

    //入党排行榜
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<StudentHBRankBean>> appPictureBookRankingList(@Query("bn") String bn, @Query("api") String api, @Query("customerId") int customerId/*我们返回用户的ID*/);

    //获取考试题
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<StudentHBDetailsQuestionBean>>> appPictureBookFileByPictureBookId(@Query("bn") String bn, @Query("api") String api
            , @Query("pictureBookId") int pictureBookId, @Query("customerId") int customerId/*我们返回用户的ID*/, @Query("channelType") int channelType/* 渠道 0=网页后台 1=报名选课 2=补录信息*/);


    //报名登录验证
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<StudentLoginNewYanZhengBean2>> appCustomizationLoginMobileCodeVerify(@Query("bn") String bn, @Query("api") String api
            , @Query("sOrg") String sOrg, @Query("mobile") String mobile, @Query("securityCode") String securityCode, @Query("nRole") int nRole);

    //报名账号获取取机构接口
    @FormUrlEncoded
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<String>> appCustomizationLoginAcquireMechanism(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/
                                                                           @Query("sOrg") String sOrg,/*学校ID*/
                                                                           @Query("mobile") String mobile,/*手机号*/
                                                                           @Field("password") String password,/*密码*/
                                                                           @Query("nRole") int nRole/*角色*/

    );

    //报名完善信息
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<String>> appCustomizationLoginMobileCodePerfectionInfo(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/
                                                                                   @Query("customerId") int customerId,/*用户ID*/
                                                                                   @Query("realName") String realName,/*名字*/
                                                                                   @Query("gradeId") int gradeId,/*年级ID*/
                                                                                   @Query("sex") int sex/*性别*/

    );


    //报名修改密码
    @FormUrlEncoded
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<String>> appCustomizationMyChangePassword(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/
                                                                      @Query("customerId") int customerId,/*用户ID*/
                                                                      @Field("newPassword") String newPassword/*新密码*/);


    //报名账号修改密码
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<String>> appCustomizationLoginUpdatePassword(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/
                                                                         @Query("sOrg") String sOrg,/*学校Id*/
                                                                         @Query("secretToken") String secretToken,/* 返回的密钥值	*/
                                                                         @Query("password") String password/*密码*/
    );



    //报名登录获取验证码
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<String>> appGetValidCode(@Query("bn") String bn/*动作名称*/, @Query("api") String api/*当前接口名称*/
            , @Query("mobile") String mobile/*手机号*/
    );

    //渠道获取验证码
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<String>> appUniversalLoginForgetPassword(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/
                                                                     @Query("mobile") String mobile,/*手机号码*/
                                                                     @Query("securityCode") String securityCode,/*验证码*/
                                                                     @Query("nRole") int nRole/*角色*/

    );

    //渠道获取区域列表
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<StudentLoginInformationCityBean>>> appUniversalLoginAreaList(@Query("bn") String bn/*动作名称*/    , @Query("api") String api/*当前接口名称*/
    );

    //渠道获取机构列表
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<Contact>>> appUniversalLoginMechanismListByAreaId(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/
                                                                                   @Query("areaId") int areaId/*区域ID*/
    );


    //渠道登录
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<StudentLoginNewYanZhengBean>> appUniversalLoginMobileCodeVerify(@Query("bn") String bn,@Query("api") String api,/*当前接口名称*/
                                                                                            @Query("mobile") String mobile,/*手机号码*/
                                                                                            @Query("securityCode") String securityCode,/*验证码*/
                                                                                            @Query("nRole") int nRole/*角色*/
    );

    //渠道完善信息
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<String>> appUniversalLoginMobileCodePerfectionInfo(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/
                                                                               @Query("secretToken") String secretToken,/*返回的密钥值secret_Token*/
                                                                               @Query("areaId") int areaId,/*返回的区域ID*/
                                                                               @Query("mechanismId") int mechanismId,/*返回的学校机构ID*/
                                                                               @Query("realName") String realName,/*返回的真实姓名*/
                                                                               @Query("gradeId") int gradeId,/*返回的年级ID*/
                                                                               @Query("sex") int sex,/*性别*/
                                                                               @Query("type") int type/*返回的类型ID*/
    );

    //渠道重置密码
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<String>> appUniversalLoginUpdatePassword(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/
                                                                     @Query("secretToken") String secretToken,/*	返回的密钥值	*/
                                                                     @Query("password") String password/*密码*/
    );

    //渠道修改密码
    @FormUrlEncoded
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<String>> appUniversalMyChangePassword(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/
                                                                  @Query("mobile") String mobile,/*手机号码	*/
                                                                  @Field("newPassword") String newPassword,/*新密码*/
                                                                  @Query("nRole") int nRole/*角色*/

    );

    //获取课程的模块列表
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<StudentCourseLearningBean>> appGetClassLessonDataInfoByClassId(@Query("bn") String bn,
                                                                                           @Query("api") String api, @Query("classId") int classId,
                                                                                           /*班级ID*/
                                                                                           @Query("customerId") int customerId/*我们返回用户的ID*/

    );

    //报名选课列表
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<StudentClassificationCustomersBean>>> appResourcesTypeList(@Query("bn") String bn, @Query("api") String api
            , @Query("volumeId") String volumeId, @Query("type") int type);


    //课程表
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<StudentAiCourseTableBean>>> appAiSectionInfo(@Query("bn") String bn, @Query("api") String api, @Query("customerId") int customerId/*我们返回用户的ID*/, @Query("time") String time/*时间*/);

    //底部数据加返回值
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<StudentAiCourseLearningBottomBean>> appAiSectionInfoBottom(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/
                                                                                       @Query("scheduleId") int scheduleId,/*排课ID*/
                                                                                       @Query("lessonId") int lessonId/*课程Id*/

    );

    //时间刷新
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<String>> appAiSaveStartEndTime(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/
                                                           @Query("customerId") int customerId,/*用户ID*/
                                                           @Query("aiScheduleDetailsId") int aiScheduleDetailsId/*排课ID*/,
                                                           @Query("type") int type/*类型1为开始，类型2为结束*/

    );

    //头部Top
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<StudentAiCourseLearningTopBean>> appAiInfoTop(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/
                                                                           @Query("scheduleId") int scheduleId/*排课id*/
    );

    //赏析内容
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<StudentAiVideoBean>> appAiLessonSectionVideo(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/
                                                                          @Query("customerId") int customerId,/*用户ID*/
                                                                          @Query("aiScheduleDetailsId") int aiScheduleDetailsId/*排课ID*/);


    //得到自动批改
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<TeacherHomeworkStatisticsBran>> appGetStudentTaskCorrection(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/
                                                                                        @Query("taskId") int taskId,/*任务ID*/
                                                                                        @Query("classId") int classId/*班级ID*/);

    //直播点评老师入口
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<TeacherOperatingBean>>> appGetTaskOfContainsOfStudent(@Query("bn") String bn,/*动作名称*/@Query("api") String api,/*当前接口名称*/
                                                                                       @Query("taskId") int taskId,/*任务ID*/
                                                                                       @Query("classId") int classId/*班级ID*/);

    //作业列表接口
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<TeacherClassTaskStudyBean>>> appAIClassAllAndTask(@Query("bn") String bn,
                                                                                    @Query("api") String api,
                                                                                    @Query("customerId") int customerId
    );


    //微信授权获取access_token
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<WxAccessTokenBean> wxAccessToken(@Query("appid") String appid, @Query("secret") String secret,
                                                @Query("code") String code, @Query("grant_type") String grant_type);

    //作业列表接口新版
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<AppClassBean>>> appClass(@Query("bn") String bn/*动作名称*/, @Query("api") String api/*当前接口名称*/, @Query("customerId") String customerId/*用户ID*/
    );
    //获取任务的练习题
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<ExercisesInfobynUidBean.TInfoBean>> appGetTaskListByRecordId(@Query("bn") String bn,
                                                                                              @Query("api") String api,
                                                                                              @Query("taskRecordId")int taskRecordId

    );

    //课本列表
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppExercisesListIDBean>> appExercisesListID(@Query("bn") String bn, //底层标志区别
                                                                              @Query("api") String api, //接口名称
                                                                              @Query("nID") String examPaperId //试卷id和课本ID
    );

    //考试题列表
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppExercisesListIDBean>> appKaoShiQuestionListID(@Query("bn") String bn, //底层标志区别
                                                                              @Query("api") String api, //接口名称
                                                                              @Query("examPaperId") String examPaperId //试卷id和课本ID
    );

    //考试单个
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppExercisesInfoBean>> apKaoShiQuestionInfo(@Query("bn") String bn, @Query("api") String api, /*当前接口名称*/@Query("ExercisesId") String ExercisesId/*题目ID*/
    );


    //错题
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<StudentWrongBean>>> appWrongData(@Query("bn") String bn, //底层标志区别
                                                                  @Query("api") String api, //接口名称
                                                                  @Query("customerId") int customerId/*用户ID*/
    );


    //错题列表
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<StudentWrongTopicBean>>> appWrongTopic(@Query("bn") String bn, //底层标志区别
                                                                         @Query("api") String api, //接口名称
                                                                         @Query("subjectId") String subjectId,  //分类
                                                                         @Query("customerId") String customerId,//用户ID
                                                                         @Query("pageNumber") int pageNumber,//页面
                                                                         @Query("pageSize") int pageSize//大小
    );



    //删除错题记录
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean> appDeleteQuestionErrorRecord(@Query("bn") String bn,//底层
                                                          @Query("api") String api,//对应的类名称
                                                          @Query("nIndex") int nIndex, //错题的时候为 index 考试列表的时候为 examPaperId
                                                          @Query("nStatus") int nStatus //	0 为错题列表 1是考试列表
    );




    //错题次数
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<WrongTopicCtBean>> appWrongTopicCt(@Query("bn") String bn, //底层标志区别
                                                                @Query("api") String api, //接口名称
                                                                @Query("customerId") String customerId, //用户ID
                                                                @Query("subjectId") String subjectId  //科目ID

    );

    //错题进行详情
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<WrongTopicDetails>> appWrongTopicCtwo(@Query("bn") String bn,/*底层标志区别*/
                                                                    @Query("api") String api,//接口名称
                                                                    @Query("ExercisesId") int  ExercisesId/*题目ID*/
    );

    //错题本详情
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<StudentWrongPagerBean>> appQuestionErrorBookInfo(@Query("bn") String bn,/*底层*/@Query("api") String api,/*接口名称*/
                                                                            @Query("customerId") int customerId,/*用户ID*/
                                                                            @Query("practiceId") int practiceId
    );



    //我的消息
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<StudentMyMessageBean>> appGetNoticeByCustomerId(@Query("bn") String bn,
                                                                            @Query("api") String api, @Query("customerId") int customerId/*用户ID*/);

    // 阅读状态
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<String>> appUpdateNoticeById(@Query("bn") String bn, @Query("api") String api, @Query("id") int id/*消息ID*/);


    //专业练习题库测试
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppExercisesInfoBean>> appExercisesInfotwo(@Query("bn") String bn,/*底层*/@Query("api") String api, /*接口名词*/@Query("ExercisesId") String ExercisesId/*题目ID*/
    );

    /**
     * Fetches one exercise by ExercisesId with a cmd-style GET on the backend page.
     * appExercisesInfotwo and apKaoShiQuestionInfo reach the same page with bn/api POSTs, and all
     * three parse into AppExercisesInfoBean. Screens can therefore switch between them without
     * changing how they read the reply; only the request convention differs. The id is a String
     * here, whereas appWrongTopicCtwo takes its ExercisesId as an int.
     */
    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppExercisesInfoBean>> appExercisesInfoNew(@Query("cmd") String cmd, @Query("ExercisesId") String ExercisesId);


    /*
    学情统计
    */
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppAnalysisReportBean>> appStudentAnalysisReport(@Query("bn") String bn,/*底层*/@Query("api") String api, /*接口名词*/@Query("nTop") int nTop
    );

    /**
     * Identical in shape to appStudentAnalysisReport just above, with the same bn, api and nTop
     * keys and the same AppAnalysisReportBean payload. The two are distinguished on the wire only
     * by the api value the caller passes. The Java method chosen does not by itself decide which
     * report the server builds. nTop is an int, so it is always sent, including 0.
     */
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppAnalysisReportBean>> appAnalysisReport(@Query("bn") String bn,/*底层*/@Query("api") String api, /*接口名词*/@Query("nTop") int nTop
    );

    /**
     * Cmd-style GET to the backend page with nClass, an int class id, as the only other query
     * value. The reply is a raw ResponseBean, so the compiler gives the caller no typed payload
     * and only the wrapper can be inspected. Like the other void-style calls here, the request is
     * sent once the returned Observable is subscribed.
     */
    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean> exercisesNotice(@Query("cmd") String cmd, @Query("nClass") int nClass/*班级id*/);

    /**
     * Records an answer with a cmd-style GET. Besides nTop and sExId, sAnswer carries the answer
     * text, and bRight and bEnd are int flags rather than booleans, so the caller must pick the
     * numeric encoding the server expects. The answer text goes into the URL, where Retrofit
     * percent-encodes it: a space or '&' in an answer is sent escaped instead of splitting the
     * query. logExercisesaddTwo sends the same values through the bn/api convention.
     */
    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean> logExercisesadd(@Query("cmd") String cmd, @Query("nTop") int nTop, @Query("sExId") String sExId, @Query("sAnswer") String sAnswer,
                                             @Query("bRight") int bRight/*  我们的是否正确这块的参数*/, @Query("bEnd")int bEnd/*是否结束*/);

    /**
     * The bn/api counterpart of logExercisesadd, with the same nTop, sExId, sAnswer, bRight and
     * bEnd keys, sent on a bodiless POST to the same backend page. Every value, answer text
     * included, still travels in the URL rather than a body. Moving a caller from one method to
     * the other means supplying bn and api in place of cmd. The order of the remaining parameters
     * stays the same.
     */
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean> logExercisesaddTwo(@Query("bn") String bn/*底层说明*/,@Query("api") String api/*接口名词*/, @Query("nTop") int nTop, @Query("sExId") String sExId,
                                             @Query("sAnswer") String sAnswer  /*答案*/, @Query("bRight") int bRight/*  我们的是否正确这块的参数*/, @Query("bEnd")int bEnd/*是否结束*/);

    /**
     * Logs an answer on the mobile endpoint. nUid and nOrg are Strings here, whereas
     * appPrincipalAitime takes nOrg as an int. A null value is therefore dropped from the URL, and
     * an int id must be turned into text by the caller. nAIIndex uses the same query key name as
     * appAiExercisesTotal and appAiExercisesOne, and nSecond and bRight are ints that are always
     * sent. Unlike logExercisesadd, there is no bEnd flag.
     */
    @GET("https://mobile.example/app_api")
    Observable<ResponseBean> logAiExercisesAdd(@Query("cmd") String cmd, @Query("nUid") String nUid, @Query("nOrg") String nOrg, @Query("sExId") String sExId,
                                               @Query("nAIIndex") int nAIIndex, @Query("nSecond") int nSecond, @Query("bRight") int bRight);


    /*
    练习题
    */
    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean<ChapterDataListBean>> getChapterDataList(@Query("cmd") String cmd, @Query("nFascicleID") String nFascicleID/*课本ID*/);

    /**
     * Cmd-style GET keyed by nClass and nType, both ints, that parses into ExercisesResourcesBean.
     * webResourcesClassInfo further down takes the same nClass and nType pair but parses into
     * WebResourcesClassInfoBean. The two calls therefore differ in the cmd value and the payload
     * type, not in their query keys.
     */
    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean<ExercisesResourcesBean>> getExercisesResources(@Query("cmd") String cmd, @Query("nClass") int nClass, @Query("nType") int nType);


    /*
        学习
    */
    @GET("https://mobile.example/app_api")
    Observable<ResponseBean> logStudyadd(@Query("cmd") String cmd, @Query("nUid") int nUid, @Query("nType") int nType);

    /*
        完成任务
    */

    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean> exercisesRelease(@Query("cmd") String cmd, @Query("nClass") int nClass, @Query("nID") String nID, @Query("sStart") String sStart,/*开始的时间*/@Query("sEnd") String sEnd/*结束的时间*/);

    /*
    班级信息类
    */

    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<TeacherClassBean>>> appTeacherClass(@Query("bn") String bn,/*底层*/@Query("api") String api, /*接口名词*/@Query("customerId") int customerId,/*用户id*/@Query("genre") int genre/*老师标记*/
    );


    /*
    班级信息类
    */

    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean> appTeacherChange(@QueryMap HashMap<String, Object> params
    );

    /*
    班级信息
    */

    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppAIClassInfoBean>> appAIClassInfo(@Query("cmd") String cmd, @Query("nAITop") int nAITop);

    /**
     * Cmd-style GET with an int nClass and a String sDate. The date format is whatever text the
     * caller builds, and a null date is omitted from the URL. Despite the method name, the reply
     * is AppAIStudentClassOnlineCourseBean, the same type that appGetAllAIClass returns.
     * AppAIClassTimeBean is the payload of appAIClassTimeNew instead, so swapping one of these
     * time calls for the other changes the bean the caller must read.
     */
    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppAIStudentClassOnlineCourseBean>> appAIClassTime(@Query("cmd") String cmd, @Query("nClass") int nClass, @Query("sDate") String sDate);

    /**
     * Fetches AppAianswerInfoBean with a cmd-style GET whose only other key is the int nAIIndex.
     * appAiteachInfo just below sends exactly the same keys. The cmd value is therefore the only
     * thing that tells the server which of the two payloads to produce, while each method parses
     * the reply into its own bean type.
     */
    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppAianswerInfoBean>> appAianswerInfo(@Query("cmd") String cmd, @Query("nAIIndex") int nAIIndex);

    /**
     * Same request shape as appAianswerInfo, with cmd and an int nAIIndex on a GET to the backend
     * page, but parsed into AppAiteachInfoBean. The nAIIndex query key name also appears in
     * appAiExercisesTotal, appAiExercisesOne and logAiExercisesAdd, which go to the mobile
     * endpoint, so the same key is used on both hosts.
     */
    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppAiteachInfoBean>> appAiteachInfo(@Query("cmd") String cmd, @Query("nAIIndex") int nAIIndex);


    /*
    班级管理
    */
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean> appTeacherClassSave(@Query("bn") String bn, @Query("api") String api, @Query("classId") int classId, @Query("name") String name, @Query("introduction") String introduction, @Query("isEnd") int isEnd);


    /*
    班级管理
    */
    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppAIClassAllBean>> appAIClassAll(@Query("cmd") String cmd, @Query("nClass") int nClass);

    //班级列表
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppAIClassAllBean>> appAIClassAllNew(@Query("bn") String bn, @Query("api") String api, @Query("customerId") int customerId);

    //课程时间
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<String>>> appAiClassScheduleTime(@Query("bn") String bn, @Query("api") String api, /*接口名字*/@Query("customerId") int customerId/* 当前用户ID */);

    //课程时间
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<StudentAiCourseBean>> appAiCourseDate(@Query("bn") String bn, @Query("api") String api, /*接口名字*/@Query("customerId") int customerId/* 当前用户ID */, @Query("genre") int genre/* 课程学科 0全部  1语文 2数学 3英语  4物理 5化学 */);

    //课程时间
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppAIClassTimeBean>> appAIClassTimeNew(@Query("bn") String bn, @Query("api") String api, /*接口名字*/@Query("customerId") int customerId/* 当前用户ID */, @Query("sDate") String sDate/* 日期 */);

    //课程时间信息详情
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppAIClassInfoBean>> appGetCourseInfoByIndex(@Query("bn") String bn, @Query("api") String api, /*接口名字*/@Query("nIndex") int nIndex/* 章节ID*/);

    /*
    班级管理
    */
    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppTeachingDataInfoBean>> appTeachingDataInfo(@Query("cmd") String cmd, @Query("nChapterID") String nChapterID);


    /*
    设置里面的
   */

    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean> appChangePhone(@Query("cmd") String cmd, @Query("nUid") int nUid, @Query("mobile") String mobile, @Query("nValue") String nValue);


    /*
    获取老师当前信息
    */

    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean<WebTeacherInfoBean>> webTeacherinfo(@Query("cmd") String cmd, @Query("nOrg") int nOrg, @Query("nCampus") int nCampus, @Query("nPage") int nPage);

    //获取验证码
    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean<AllGetVerificationCodeBean>> allGetVerificationCode(@Query("cmd") String cmd, @Query("mobile") String mobile);


    /*
    课程表的
    */
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<CloudClassroomBean>>> appCloudClassroom(@Query("bn") String bn,/*校团标注*/@Query("api") String api,/*接口名称*/@Query("customerId") int customerId,/*当前用户的ID*/@Query("classId") int classId/*班级ID*/
    );

    /**
     * Updates one profile field per call. The int type picks the field, and content carries the
     * new value as a String whatever the field is. A numeric value must therefore be converted to
     * text by the caller, and changing two fields needs two separate calls. content goes into the
     * URL of a bodiless POST, so Retrofit percent-encodes it, and a null content is omitted rather
     * than sent empty. The reply is parsed as ResponseBean<String>.
     */
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<String>> appUpdateCustomerInfo(@Query("bn") String bn,/*动作底层标识*/@Query("api") String api,/*当前接口名词*/@Query("customerId") int customerId,/*用户id*/@Query("type") int type,/*类型 0头像 1名字 2性别 3年级*/@Query("content") String content
            /*内容*/
    );

    //AI 课程时间学科ID
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppAIStudentClassOnlineCourseBean>> appGetAllAIClass(@Query("bn") String bn,/*动作底层标识*/@Query("api") String api,/*当前接口名词*/@Query("sOrg") String sOrg,/*机构id*/@Query("classId") int classId,/*班级ID*/@Query("type") int type/*学科ID*/
    );


    //提交分享课后习题
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<String>> appSubmitDataByFile(@Query("bn") String bn,/*动作底层标识*/@Query("api") String api,/*当前接口名词*/
                                                         @Query("pictureBookFileId") int pictureBookFileId,/*绘本文件ID*/
                                                         @Query("customerId") int customerId,/*用户id*/
                                                         @Query("score") int score, /*评分*/
                                                         @Query("answerUrl") String answerUrl,/*答案*/
                                                         @Query("page") int page,
                                                         @Query("channelType") int channelType,
                                                         @Query("pictureLessonRecordId") int pictureLessonRecordId
            /*渠道类型0.网页后台 1.报名选课 2.补录信息*/
    );

    //注册账号
    @POST("http://backend.example/api/Account/AccountRegister")
    Observable<ResponseBean<String>> accountRegister(@Body RequestBody body);

    //绑定微信
    @POST("http://backend.example/api/Account/AccountWeChatBinding")
    Observable<ResponseBean> accountWeChatBinding(@Body RequestBody body);

    //完善个人信息
    @POST("http://backend.example/api/Account/PersonalInformationImprove")
    Observable<ResponseBean<String>> personalInformationImprove(@Body RequestBody body);

    //微信登录
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<StudentLoginNewWxBean>> appWeChatLogin(@Query("bn") String bn, @Query("api") String api, @Query("code") String code, @Query("type") int type);

    //绑定微信前的验证
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<StudentLoginNewWxBean2>> appBeforeBindWeChatOperation(@Query("bn") String bn, @Query("api") String api,
                                                                                  @Query("infoToken") String infoToken,
                                                                                  @Query("mobile") String mobile,/*手机号码*/
                                                                                  @Query("securityCode") String securityCode,/*验证码*/
                                                                                  @Query("type") int type);

    //绑定微信
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<StudentLoginNewInformationWxBean>> appBindWeChat(@Query("bn") String bn, @Query("api") String api, @Query("secretToken") String secretToken, @Query("customerId") int customerId);

    //发消息
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<TeacherClassInformBean>>> appTeacherNotic(@Query("bn") String bn,/*任务底层*/@Query("api") String api,/*当前接口名称*/@Query("classId") int classId,/*班级id*/
           @Query("customerId") int customerId,/*用户id*/@Query("title") String title,/*消息通知标题*/@Query("content") String content,/*消息通知内容*/@Query("studentIds") String studentIds/*用户id们*/
    );


    //班级资源信息
    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean<WebResourcesClassInfoBean>> webResourcesClassInfo(@Query("cmd") String cmd, @Query("nClass") int nClass,
                                                                              @Query("nType") int nType);


    /*
提交数据接口
*/
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<String>> appSubmitDataByCompleteStatus(@Query("bn") String bn,/*动作底层标识*/@Query("api") String api,/*当前接口名词*/
                                                                   @Query("pictureBookId") int pictureBookId,/* 传入 绘本ID */
                                                                   @Query("customerId") int customerId,/* 用户ID */
                                                                   @Query("completeStatus") int completeStatus,/* 对应的结束状态*/
                                                                   @Query("channelType") int channelType,/* 渠道 0=网页后台 1=报名选课 2=补录信息*/
                                                                   @Query("lessonPeriodId") int lessonPeriodId/* 当channelType为2，传入课时ID*/
    );

    /*
学科列表
*/
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<SubjectsListBean>>> appSubjectsList(@Query("bn") String bn,/*任务底层*/@Query("api") String api
    );


    /*
消息列表
*/
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<TeacherClassInformBean>>> appTeacherClassInform(@Query("bn") String bn, /*任务底层*/@Query("api") String api,/*当前接口名称*/@Query("classId") int classId,/*班级id*/@Query("customerId") int customerId/*用户ID*/
    );

    /*
班级信息
*/
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<TeacherClassInformationBean>> appTeacherClassInformation(@Query("bn") String bn, /*底层标识*/@Query("api") String api,/*当前接口名称*/@Query("classId") int classId/*班级id*/
    );

    /*
班级同学
*/
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<TeacherClassStudentBean>>> appTeacherClassStudent(@Query("bn") String bn, /*底层标识*/@Query("api") String api,/*当前接口名称*/@Query("classId") String classId/*班级id*/
    );
    /*
切换机构
*/
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<String>> appMySaveMechanism(@Query("bn") String bn, /*底层标识*/@Query("api") String api,/*当前接口名称*/@Query("customerId") int customerId,/*用户id*/@Query("mechanismId") int mechanismId
           /*学校id*/
    );
    /*
重新登录
*/
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<String>> appMyDelMechanism(@Query("bn") String bn, /*底层标识*/@Query("api") String api,/*当前接口名称*/@Query("customerId") int customerId/*用户id*/
    );


    /*
加入班级
*/
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<String>> appJoinClass(@Query("bn") String bn, /*底层标识*/@Query("api") String api,/*当前接口名称*/@Query("customerId") int customerId/*用户id*/,@Query("invitationCode")String invitationCode/*邀请码*/
    );

    //学生加入班级
    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppStudentJoinClassBean>> appStudentJoinClass(@Query("cmd") String cmd, @Query("sCode") String sCode, @Query("mobile") String mobile, @Query("sName") String sName);

    //刷新班级
    @GET("http://backend.example/baseApi.html")
    Observable<ResponseBean<AppRefreshClassBean>> appRefreshClass(@Query("cmd") String cmd, @Query("mobile") String mobile, @Query("nRole") int nRole);


    /**
     * Saves one answer record. customerId identifies the user, practiceId selects between the two
     * record kinds noted beside it, sExId names the question, sAnswer holds the answer and bRight
     * is an int correctness flag. All of these go into the query string of a bodiless POST, so the
     * answer text is percent-encoded in the URL. Compared with logExercisesaddTwo, this call
     * carries customerId and practiceId in place of nTop and bEnd. The reply is a raw
     * ResponseBean.
     */
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean> appSaveQuestionErrorRecord(@Query("bn") String bn,/*底层*/@Query("api") String api, /*接口名词*/@Query("customerId") int customerId,/*用户ID*/@Query("practiceId") int practiceId/*practiceId 0错题 1试卷*/,@Query("sExId") String sExId/*生成的错误的题的ID*/,@Query("sAnswer") String sAnswer/*答案*/,
                                                        @Query("bRight")int bRight/*  我们的是否正确这块的参数*/);

    /**
     * Saves the answers of a whole paper in one request. examQuestionAnswers is a single String
     * that the caller builds by joining the answers, and isHaveSubjective is an int flag sent next
     * to nTop. This interface does not fix the joining format, so the caller and the server must
     * agree on it. The whole joined string travels in the URL of a bodiless POST, percent-encoded
     * by Retrofit. appSaveQuestionErrorRecord, by contrast, sends one question per call.
     */
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean> appsaveExamPaperQuestionRecord(@Query("bn") String bn,/*底层*/@Query("api") String api, /*接口名词*/@Query("nTop") int nTop,/*判断是否是试卷的id*/@Query("examQuestionAnswers") String examQuestionAnswers/*答案的拼接*/,@Query("isHaveSubjective") int isHaveSubjective
    );

    /*
上传文件
*/
    @POST("https://storage.example/api/CosMgr/WLAppCosUpload")
    Observable<ResponseBean<String>> wlAppCosUpload(@Body RequestBody body);

    /*
     训练营打卡
*/
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<String>> appSavePraiseMid(@Query("bn") String bn,/*底层*/@Query("api") String api, /*接口名词*/@Query("customerId") int customerId,/*学生id*/@Query("praiseCustomerId") int praiseCustomerId,/*老师id*/@Query("type") int type); /*1训练营打卡(给老师打标签) 2直接点赞 3取消点赞*/


    /*
     我的检查是否是最新版本
*/
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<RegardsVersionBean>> appMyCheckVersion(@Query("bn") String bn,/*底层*/@Query("api") String api,/*接口名字*/@Query("sOrg") String sOrg,/*机构ID*/@Query("versionType") int versionType,/*类型 1 学生端 2 老师端*/@Query("type") String type
    ); /*类型*/

    /*
      移动端获取用户信息
*/
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<StudentMinelBean>> appGetCustomerInfo(@Query("bn") String bn,/*底层*/@Query("api") String api,/*接口名字*/@Query("customerId") int customerId/*用户ID*/
    );

    //获取用户信息
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<ObtainingInformationBean>> obtainingUserInformation(@Query("bn") String bn,/*底层*/@Query("api") String api,/*接口名字*/@Query("sOrg") String sOrg,/*机构ID*/
                                                                               @Query("mobile") String mobile,/*手机号*/@Query("type") int type
    );

    //获取任务练习题信息
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<ExercisesInfobynUidBean>> exercisesInfobynUid(@Query("bn") String bn,/*底层*/@Query("api") String api,/*接口名字*/@Query("sOrg") String sOrg,/*机构ID*/
                                                                         @Query("classId") String classId,/*班级ID*/@Query("customerId") String customerId/*用户ID*/
    );


    /*
    课程中的课本请求
*/
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<StudentDiscoverHomeBean>> appGetPictureBookByCustomerId(@Query("bn") String bn,/*底层*/@Query("api") String api,/*接口名字*/@Query("pictureBookId") int pictureBookId, /*绘本ID*/
                                                                                 @Query("customerId") int customerId/*客户Id*/,@Query("channelType") int channelType/*渠道类型 0 网页*/,@Query("lessonPeriodId") int lessonPeriodId/*课时ID*/
    );

    //按菜单获取绘本系列
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<StudentDiscoverTab1Bean>>> appAllPictureBookSeriesByMenuId(@Query("bn") String bn,/*底层*/@Query("api") String api,/*接口名字*/@Query("menuId") int menuId,/*菜单ID*/
                                                                                           @Query("customerId") int customerId/*客户Id*/
    );

    //按系列获取绘本
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<StudentDiscoverAllBookBean>> appAlPictureBookBySeriesId(@Query("bn") String bn,/*底层*/@Query("api") String api,/*接口名字*/@Query("seriesId") int seriesId,/*系列ID*/
                                                                                   @Query("customerId") int customerId/*客户Id*/
    );

    //签到记录
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<StudentSiginBean>> appGetSignInListByCustomerId(@Query("bn") String bn, @Query("api") String api, @Query("customerId") int customerId/*客户Id*/);

    //学校签到列表
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<List<StudentListBeanBean>>> appGetSchoolSignList(@Query("bn") String bn, @Query("api") String api, @Query("sOrg") String sOrg/*机构ID*/, @Query("time") String time/*时间*/);


    /**
     * Lists tests for a class and user. classId and customerId are ints, always sent in the query
     * string of a bodiless POST, and the reply is TheTestListBean. Its nested TInfoBean type is
     * what appGetExamListByExamPaperRecordId returns for a single examPaperRecordId. A list reply
     * and a single-record reply therefore share that inner type, and code that reads one can read
     * the other.
     */
    @POST("http://backend.example/baseApi.html")
    Observable<ResponseBean<TheTestListBean>> appTestList(@Query("bn") String bn,/*底层*/@Query("api") String api,/*接口名字*/@Query("classId") int classId, /*班级ID*/
                                                          @Query("customerId") int customerId/*客户Id*/
    );
}
