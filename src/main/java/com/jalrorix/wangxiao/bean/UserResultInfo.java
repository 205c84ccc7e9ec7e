/*
 * Carries one user's answer result (name, head image, time taken, score, group and user ids, and a
 * me flag) and implements Parcelable to pass between Android components. Equality uses the user id
 * and group id together.
 */
package com.jalrorix.wangxiao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserResultInfo implements Parcelable {

    public String headImage;
    public String userName;
    public long consumeTime;
    public boolean me;
    public int result;
    public long groupId;
    public long score;
    public long user_id;

    public UserResultInfo() {
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so a null argument returns false without a separate check.
        if (!(obj instanceof UserResultInfo)) {
            return false;
        }
        UserResultInfo user = (UserResultInfo) obj;
        return this.user_id == user.user_id && this.groupId == user.groupId;
    }

    @Override
    public String toString() {
        return "userName='" + userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, field by field.
        dest.writeString(this.headImage);
        dest.writeString(this.userName);
        dest.writeLong(this.consumeTime);
        // The boolean travels as a byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        dest.writeByte(this.me ? (byte) 1 : (byte) 0);
        dest.writeInt(this.result);
        dest.writeLong(this.groupId);
        dest.writeLong(this.score);
        dest.writeLong(this.user_id);
    }

    protected UserResultInfo(Parcel in) {
        this.headImage = in.readString();
        this.userName = in.readString();
        this.consumeTime = in.readLong();
        this.me = in.readByte() != 0;
        this.result = in.readInt();
        this.groupId = in.readLong();
        this.score = in.readLong();
        this.user_id = in.readLong();
    }

    /**
     * Android finds this static CREATOR by name when it rebuilds objects from a Parcel.
     */
    public static final Creator<UserResultInfo> CREATOR = new Creator<UserResultInfo>() {
        @Override
        public UserResultInfo createFromParcel(Parcel source) {
            return new UserResultInfo(source);
        }

        @Override
        public UserResultInfo[] newArray(int size) {
            return new UserResultInfo[size];
        }
    };
}
