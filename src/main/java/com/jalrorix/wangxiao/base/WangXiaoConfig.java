/*
 * Holds the lesson settings as plain ints, several of them bitmasks, and exposes them through bit
 * tests, comparisons and many named accessors. Several differently named accessors read the same
 * bit or field. The no-argument constructor turns on a fixed set of bits in each mask, and callers
 * can add or remove bits afterwards. The object moves between Android components as a Parcelable:
 * writeToParcel and the Parcel constructor must list the 17 fields in the same order.
 */
package com.jalrorix.wangxiao.base;

import android.os.Parcel;
import android.os.Parcelable;

public class WangXiaoConfig implements Parcelable {

    /**
     * Bitmask of on/off features; each hasFlag method tests one bit of it.
     */
    private int flag;
    private int dialogStyle = 0;
    private int exitStyle = 0;
    private int prepareStyle = 0;
    private int sortStyle = 0;
    private int scoreStyle = 0;
    private int exerciseTextMode = 0;
    private int navigationStyle = 0; //导航样式
    private int interruptResultStyle = 1; //中断操作框样式
    /**
     * Bitmask despite its singular name: starts at 0 here, but the constructor sets bits 1, 2 and
     * 4, giving 7.
     */
    private int screenMode; //显示模式
    /**
     * Bitmask; the constructor sets bits 1 through 16, giving 31.
     */
    private int kehouTab; //课后tab控制
    /**
     * Bitmask; the constructor sets bits 1, 2 and 4, giving 7.
     */
    private int kehouButton; //课后按钮控制
    /**
     * Read as a level: 0 means neither ban check is true, 1 passes only the first check, and 2 or
     * more passes both.
     */
    private int bannedType = 0;
    private String platform = "android"; //平台
    /**
     * Defaults to 2, so isDeviceLevelTwo and isOldDevice are true until a setter changes it.
     */
    private int deviceLevel = 2; //设备等级
    private int classType = 1; //课的类型
    /**
     * Bitmask; the constructor sets bits 1 through 64, giving 127.
     */
    private int moreAction; //更多操作
    /**
     * OR-ing a bit that is already set changes nothing, so order and repeats do not matter here.
     * The Parcel constructor does not call this one, so a parcelled copy has only the bits it was
     * written with.
     */
    public WangXiaoConfig() {
        addFlag(2);
        addFlag(8);
        addFlag(32);
        addFlag(1024);
        addFlag(4194304);
        addFlag(262144);
        addFlag(4);
        addFlag(134217728);
        addFlag(16);
        addFlag(67108864);
        addFlag(524288);
        addFlag(16777216);
        addFlag(16384);
        addFlag(2097152);
        addFlag(2048);
        addFlag(4096);
        addFlag(256);
        addFlag(268435456);
        addKehouTab(1);
        addKehouTab(2);
        addKehouTab(4);
        addKehouTab(8);
        addKehouTab(16);
        addKehouButton(1);
        addKehouButton(2);
        addKehouButton(4);
        addScreenMode(1);
        addScreenMode(2);
        addScreenMode(4);
        addMoreAction(1);
        addMoreAction(2);
        addMoreAction(4);
        addMoreAction(8);
        addMoreAction(16);
        addMoreAction(32);
        addMoreAction(64);
    }

    /**
     * Each test compares the masked value with the same single bit, so it is true only when that
     * bit is set. After the default constructor this bit is on; bits 1, 64, 128, 512, 8192, 32768,
     * 65536, 131072, 1048576, 8388608, 33554432 and 536870912 start off.
     */
    public boolean hasFlag268435456() {
        return (flag & 268435456) == 268435456;
    }

    public boolean hasFlag64() {
        return (flag & 64) == 64;
    }

    public boolean hasFlag2097152() {
        return (flag & 2097152) == 2097152;
    }

    public boolean hasFlag67108864() {
        return (flag & 67108864) == 67108864;
    }

    public boolean hasFlag536870912() {
        return (flag & 536870912) == 536870912;
    }

    public boolean hasFlag1024() {
        return (flag & 1024) == 1024;
    }

    public boolean hasFlag131072() {
        return (flag & 131072) == 131072;
    }

    public boolean hasFlag32768() {
        return (flag & 32768) == 32768;
    }

    public boolean hasFlag1048576() {
        return (flag & 1048576) == 1048576;
    }

    public boolean hasFlag512() {
        return (flag & 512) == 512;
    }

    public boolean hasFlag134217728() {
        return (flag & 134217728) == 134217728;
    }

    public boolean hasFlag256() {
        return (flag & 256) == 256;
    }

    public boolean hasFlag16384() {
        return (flag & 16384) == 16384;
    }

    public boolean hasFlag33554432() {
        return (flag & 33554432) == 33554432;
    }

    public boolean hasFlag2048() {
        return (flag & 2048) == 2048;
    }

    public boolean hasFlag128() {
        return (flag & 128) == 128;
    }

    public boolean hasFlag16777216() {
        return (flag & 16777216) == 16777216;
    }

    public boolean hasFlag8192() {
        return (flag & 8192) == 8192;
    }

    public boolean hasFlag32() {
        return (flag & 32) == 32;
    }

    public boolean hasFlag8388608() {
        return (flag & 8388608) == 8388608;
    }

    public boolean hasFlag262144() {
        return (flag & 262144) == 262144;
    }

    public boolean hasFlag524288() {
        return (flag & 524288) == 524288;
    }

    public boolean isClassTypeTwo() {
        return classType == 2;
    }

    /**
     * Clears only the given bits and keeps the rest; for example, a flag of 6 with argument 4
     * becomes 2. Clearing a bit that is not set leaves the flag unchanged.
     */
    public void removeFlag(int flag) {
        this.flag = ~flag & this.flag;
    }

    public int getExerciseTextMode() {
        return exerciseTextMode;
    }

    public int getExitStyle() {
        return exitStyle;
    }

    public int getInterruptResultStyle() {
        return interruptResultStyle;
    }

    public int getKehouButton() {
        return kehouButton;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public void setDeviceLevel(int deviceLevel) {
        this.deviceLevel = deviceLevel;
    }

    public void setExerciseTextMode(int exerciseTextMode) {
        this.exerciseTextMode = exerciseTextMode;
    }

    public void setExitStyle(int exitStyle) {
        this.exitStyle = exitStyle;
    }

    /**
     * Sets the given bits without touching others; several bits can be passed at once as one OR-ed
     * value.
     */
    public void addFlag(int flag) {
        this.flag = this.flag | flag;
    }

    public int getScoreStyle() {
        return scoreStyle;
    }

    public void setInterruptResultStyle(int interruptResultStyle) {
        this.interruptResultStyle = interruptResultStyle;
    }

    public int getScreenMode() {
        return screenMode;
    }

    public void addKehouButton(int kehouButton) {
        this.kehouButton = this.kehouButton | kehouButton;
    }

    public int getSortStyle() {
        return sortStyle;
    }

    public void addKehouTab(int kehouTab) {
        this.kehouTab = this.kehouTab | kehouTab;
    }

    /**
     * True only for levels 2 and above, so whenever this is true the level-one check is true as
     * well.
     */
    public boolean isBannedAtLeastTwo() {
        return bannedType >= 2;
    }

    public void addMoreAction(int flag) {
        this.moreAction = this.moreAction | flag;
    }

    public boolean isBannedAtLeastOne() {
        return bannedType >= 1;
    }

    public void addScreenMode(int screenMode) {
        this.screenMode = this.screenMode | screenMode;
    }

    public boolean isDeviceLevelTwo() {
        return deviceLevel == 2;
    }

    public boolean isDeviceLevelOne() {
        return deviceLevel == 1;
    }

    public boolean isClassTypeOne() {
        return classType == 1;
    }

    public boolean hasFlag4096() {
        return (flag & 4096) == 4096;
    }

    /**
     * Bit 1 is not set by the default constructor, so this is false until addFlag(1).
     */
    public boolean hasFlag1() {
        return (flag & 1) == 1;
    }

    @Override
    public String toString() {
        // Prints raw numbers, so bitmask fields appear as their combined decimal values, such as
        // screenMode=7 by default.
        return "WangXiaoConfig{" +
                "flag=" + flag +
                ", dialogStyle=" + dialogStyle +
                ", exitStyle=" + exitStyle +
                ", prepareStyle=" + prepareStyle +
                ", sortStyle=" + sortStyle +
                ", scoreStyle=" + scoreStyle +
                ", exerciseTextMode=" + exerciseTextMode +
                ", navigationStyle=" + navigationStyle +
                ", interruptResultStyle=" + interruptResultStyle +
                ", screenMode=" + screenMode +
                ", kehouTab=" + kehouTab +
                ", kehouButton=" + kehouButton +
                ", bannedType=" + bannedType +
                ", platform='" + platform + '\'' +
                ", deviceLevel=" + deviceLevel +
                ", classType=" + classType +
                ", moreAction=" + moreAction +
                '}';
    }

    public boolean hasFlag8() {
        return (flag & 8) == 8;
    }

    public boolean hasFlag2() {
        return (flag & 2) == 2;
    }

    public boolean hasFlag65536() {
        return (flag & 65536) == 65536;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints and a string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the read order in the Parcel constructor; adding, removing or reordering
        // a field here without the same change there shifts every later value.
        dest.writeInt(this.flag);
        dest.writeInt(this.dialogStyle);
        dest.writeInt(this.exitStyle);
        dest.writeInt(this.prepareStyle);
        dest.writeInt(this.sortStyle);
        dest.writeInt(this.scoreStyle);
        dest.writeInt(this.exerciseTextMode);
        dest.writeInt(this.navigationStyle);
        dest.writeInt(this.interruptResultStyle);
        dest.writeInt(this.screenMode);
        dest.writeInt(this.kehouTab);
        dest.writeInt(this.kehouButton);
        dest.writeInt(this.bannedType);
        dest.writeString(this.platform);
        dest.writeInt(this.deviceLevel);
        dest.writeInt(this.classType);
        dest.writeInt(this.moreAction);
    }

    public boolean hasFlag4() {
        return (flag & 4) == 4;
    }

    public boolean hasFlag16() {
        return (flag & 16) == 16;
    }

    public boolean hasFlag4194304() {
        return (flag & 4194304) == 4194304;
    }

    public int getDialogStyle() {
        return dialogStyle;
    }

    public void removeKehouButton(int kehouButton) {
        // Same bit clearing as removeFlag, applied to the button mask.
        this.kehouButton = ~kehouButton & this.kehouButton;
    }

    public void removeMoreAction(int flag) {
        this.moreAction = ~flag & this.moreAction;
    }

    public void removeScreenMode(int screenMode) {
        this.screenMode = ~screenMode & this.screenMode;
    }

    public void setBannedType(int bannedType) {
        this.bannedType = bannedType;
    }

    /**
     * Returns kehouTab shifted right by 4, 3, 2, 1 and 0 with no masking, so each entry keeps all
     * higher bits. With the default value 31 the result is [1, 3, 7, 15, 31]; only the lowest bit
     * of each entry is that tab's bit.
     */
    public int[] getKehouTabBits() {
        int[] result = new int[5];
        for (int i = 0; i < 5; i++) {
            result[i] = kehouTab >> 5 - i - 1;
        }
        return result;
    }

    public int getMoreAction() {
        return moreAction;
    }

    public int getNavigationStyle() {
        return navigationStyle;
    }

    public String getPlatform() {
        return platform;
    }

    public int getPrepareStyle() {
        return prepareStyle;
    }

    /*
     * Named views of the settings above. Bits 1, 2 and 4 of flag are the lesson's mode (4 plays the
     * video on this device and shows the tabs, neither 2 nor 4 is the standard mode); the other
     * flag bits each switch one feature on, several names reading the same bit where callers
     * name one feature differently.
     */

    public int getFeatureFlags() {
        // Returns the whole feature mask, whereas featureFlags() returns the button mask and
        // getFlags() the more-action mask.
        return flag;
    }

    public boolean isFlag4Enabled() {
        return hasFlag4();
    }

    public boolean isStandardMode() {
        // True only when bits 2 and 4 are both clear; the default constructor sets both, so this
        // starts false.
        return !hasFlag2() && !hasFlag4();
    }

    public boolean isVideoEnabled() {
        return hasFlag4();
    }

    public boolean isHdDefault() {
        return hasFlag4();
    }

    public boolean isImEnabled() {
        return hasFlag8();
    }

    public boolean isChatEnabled() {
        return hasFlag8();
    }

    public boolean isEmojiEnabled() {
        return hasFlag8();
    }

    public boolean getTabMode() {
        return hasFlag8();
    }

    public boolean isEngineEnabled() {
        return hasFlag16();
    }

    public boolean isShowEngineTips() {
        return hasFlag16();
    }

    public boolean isDanmakuEnabled() {
        return hasFlag32();
    }

    public boolean isDanmuEnabled() {
        return hasFlag32();
    }

    public boolean isInteractive() {
        return hasFlag32();
    }

    public boolean isTeacherMode() {
        return hasFlag64();
    }

    public boolean hasAssistant() {
        return hasFlag64();
    }

    public boolean isFullMode() {
        // Bit 128 is off by default, so full mode starts false and the two inverse checks below
        // start true.
        return hasFlag128();
    }

    public boolean isSideBarEnabled() {
        return !hasFlag128();
    }

    public boolean isBackEnabled() {
        return !hasFlag128();
    }

    public boolean isMusicEnabled() {
        return hasFlag256();
    }

    public boolean isChatOnly() {
        return hasFlag512();
    }

    public boolean isTipsEnabled() {
        return hasFlag1024();
    }

    public boolean isAutoFixEnabled() {
        return hasFlag1024();
    }

    public boolean isNetworkTipEnabled() {
        return hasFlag1024();
    }

    public boolean isShowProgress() {
        return hasFlag1024();
    }

    public boolean isLiveTimeEnabled() {
        return hasFlag1024();
    }

    public boolean isLockEnabled() {
        return hasFlag1024();
    }

    public boolean isAnimationEnabled() {
        return hasFlag2048();
    }

    public boolean isAnimEnabled() {
        return hasFlag2048();
    }

    public boolean isAnimatedStyle() {
        return hasFlag2048();
    }

    public boolean isDecorationEnabled() {
        return hasFlag2048();
    }

    public boolean isGroupingEnabled() {
        return hasFlag2048();
    }

    public boolean isEffectMode() {
        return hasFlag2048();
    }

    public boolean isRichStyle() {
        return hasFlag2048();
    }

    public boolean isFlowerAnimEnabled() {
        return hasFlag2048();
    }

    public boolean isLessonCodeEnabled() {
        return hasFlag4096();
    }

    public boolean isInterruptMode() {
        return hasFlag8192();
    }

    public boolean isInteractMode() {
        return hasFlag8192();
    }

    public boolean useInterruptStyle() {
        return hasFlag8192();
    }

    public boolean isBackVisible() {
        return hasFlag8192();
    }

    public boolean isExerciseFirst() {
        return hasFlag8192();
    }

    public boolean isInterruptLine() {
        return hasFlag8192();
    }

    public boolean isClassmatesEnabled() {
        return hasFlag16384();
    }

    public boolean showClassmates() {
        return hasFlag16384();
    }

    public boolean isDragViewEnabled() {
        return hasFlag16384();
    }

    public boolean isCheckInUserListEnabled() {
        return hasFlag16384();
    }

    public boolean isAllVideo() {
        return hasFlag32768();
    }

    public boolean isBigClass() {
        return hasFlag65536();
    }

    public boolean isSchool() {
        return hasFlag65536();
    }

    public boolean isLargeClass() {
        return hasFlag65536();
    }

    public boolean isObserverMode() {
        return hasFlag131072();
    }

    public boolean isUserRoom() {
        return hasFlag131072();
    }

    public boolean isShareEnabled() {
        return hasFlag262144();
    }

    public boolean shareEnabled() {
        return hasFlag262144();
    }

    public boolean isHongBaoEnabled() {
        return hasFlag524288();
    }

    public boolean isHongBaoBgEnabled() {
        return hasFlag524288();
    }

    public boolean isNetworkPoor() {
        return hasFlag1048576();
    }

    public boolean isPerfMonitorEnabled() {
        return hasFlag1048576();
    }

    public boolean isGroupMode() {
        return hasFlag2097152();
    }

    public boolean isPkEnabled() {
        return hasFlag2097152();
    }

    public boolean isShowMyPkRank() {
        return hasFlag2097152();
    }

    public boolean isQrCodeEnabled() {
        return hasFlag4194304();
    }

    public boolean isShowQrCode() {
        return hasFlag4194304();
    }

    public boolean isScanMode() {
        return hasFlag4194304();
    }

    public boolean isIdleExitEnabled() {
        return hasFlag8388608();
    }

    public boolean isReleaseEnabled() {
        return hasFlag8388608();
    }

    public boolean isTransitionEnabled() {
        return hasFlag16777216();
    }

    public boolean isGuideDisabled() {
        return hasFlag33554432();
    }

    public boolean showMedalEntry() {
        return hasFlag67108864();
    }

    public boolean hasMedalEntry() {
        return hasFlag67108864();
    }

    public boolean isEvaluateEnabled() {
        return hasFlag67108864();
    }

    public boolean isSurveyEnabled() {
        return hasFlag67108864();
    }

    public boolean isReplayEnabled() {
        return hasFlag67108864();
    }

    public boolean isNewStyle() {
        return hasFlag67108864();
    }

    public boolean isOldStyle() {
        // Always the opposite of isNewStyle, so the two can never both be true.
        return !isNewStyle();
    }

    public boolean isFaceDetectEnabled() {
        return hasFlag134217728();
    }

    public boolean isCameraEnabled() {
        return hasFlag134217728();
    }

    public boolean isLiveMode() {
        return hasFlag134217728();
    }

    public boolean isScreenCutEnabled() {
        return hasFlag268435456();
    }

    public boolean isScreenShotEnabled() {
        return hasFlag268435456();
    }

    public boolean isScreenshotEnabled() {
        return hasFlag268435456();
    }

    public boolean isScreenshotVisible() {
        return hasFlag268435456();
    }

    public boolean useLocalLogo() {
        return hasFlag536870912();
    }

    /**
     * A trial lesson is class type 2.
     */
    public boolean isTrialLesson() {
        return isClassTypeTwo();
    }

    public int getLessonType() {
        return classType;
    }

    public int getExitMode() {
        return exitStyle;
    }

    public int getPrepareMode() {
        return prepareStyle;
    }

    public int getDeviceType() {
        // Returns dialogStyle, not a separate device field.
        return dialogStyle;
    }

    public int getLayoutMode() {
        // Returns sortStyle.
        return sortStyle;
    }

    public int getResultStyle() {
        return interruptResultStyle;
    }

    public boolean isFocusMode() {
        // Only the exact value 1 counts; the default 0 gives false.
        return navigationStyle == 1;
    }

    public int getAppType() {
        return screenMode;
    }

    public boolean isTv() {
        // Exact comparison on the whole mask, so the default value 7 gives false; it becomes true
        // only after bits 1 and 4 are removed and bit 2 is left alone.
        return screenMode == 2;
    }

    public boolean isTvMode() {
        return screenMode == 2;
    }

    public boolean isOldDevice() {
        // Same test as isDeviceLevelTwo, so with the default level of 2 this starts true.
        return isDeviceLevelTwo();
    }

    public boolean isMuted() {
        // True from ban level 1 upward, matching isAllForbidTalk.
        return isBannedAtLeastOne();
    }

    public boolean isAllForbidTalk() {
        return isBannedAtLeastOne();
    }

    public boolean isAnswerMuted() {
        // Needs ban level 2 or higher.
        return isBannedAtLeastTwo();
    }

    public int getFlags() {
        // Returns the more-action mask, not the feature flag mask.
        return moreAction;
    }

    public int featureFlags() {
        // Returns the button mask, despite the name.
        return kehouButton;
    }

    /**
     * No watermark is configured, so the player shows none.
     */
    public String getWatermark() {
        // Always null, so callers must handle a missing watermark.
        return null;
    }

    public int[] tabCounts() {
        // Same unmasked shifted values as getKehouTabBits.
        return getKehouTabBits();
    }

    /**
     * Android uses this static field to rebuild the config through the Parcel constructor.
     */
    public static final Parcelable.Creator<WangXiaoConfig> CREATOR = new Parcelable.Creator<WangXiaoConfig>() {
        @Override
        public WangXiaoConfig createFromParcel(Parcel source) {
            return new WangXiaoConfig(source);
        }

        @Override
        public WangXiaoConfig[] newArray(int size) {
            return new WangXiaoConfig[size];
        }
    };

    /**
     * Fills every field from the parcel in write order, so the constructor's default bits are not
     * applied here.
     */
    protected WangXiaoConfig(Parcel in) {
        this.flag = in.readInt();
        this.dialogStyle = in.readInt();
        this.exitStyle = in.readInt();
        this.prepareStyle = in.readInt();
        this.sortStyle = in.readInt();
        this.scoreStyle = in.readInt();
        this.exerciseTextMode = in.readInt();
        this.navigationStyle = in.readInt();
        this.interruptResultStyle = in.readInt();
        this.screenMode = in.readInt();
        this.kehouTab = in.readInt();
        this.kehouButton = in.readInt();
        this.bannedType = in.readInt();
        this.platform = in.readString();
        this.deviceLevel = in.readInt();
        this.classType = in.readInt();
        this.moreAction = in.readInt();
    }
}
