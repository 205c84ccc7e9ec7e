/*
 * One user's answer result that can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the same eight fields in the same order, and
 * they must stay in step when a field is added or moved. Only user_id together with groupId
 * decides identity, so one user's results in two groups are not equal.
 */
package support.namibox.interact.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserResultInfo implements Parcelable {

    /**
     * Parcel uses CREATOR to rebuild single instances and typed arrays.
     */
    public static final Creator<UserResultInfo> CREATOR = new Creator<UserResultInfo>() {
        @Override
        public UserResultInfo createFromParcel(Parcel in) {
            return new UserResultInfo(in);
        }

        @Override
        public UserResultInfo[] newArray(int size) {
            return new UserResultInfo[size];
        }
    };

    public String headImage;
    public String userName;

    /**
     * 答题耗时
     */
    public long consumeTime;
    /**
     * 是否是自己的结果
     */
    public boolean me;
    /**
     * 答题结果
     */
    public int result;
    public long groupId;
    public long score;
    public long user_id;

    public UserResultInfo() {

    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof UserResultInfo)) {
            return false;
        }
        UserResultInfo userResultInfo = (UserResultInfo) obj;
        return this.user_id == userResultInfo.user_id && this.groupId == userResultInfo.groupId;
    }

    @Override
    public int hashCode() {
        // Folds each long to an int the way Long.hashCode does, then combines them with 31;
        // user_id 5 and groupId 2 give 157.
        return 31 * (int) (user_id ^ (user_id >>> 32)) + (int) (groupId ^ (groupId >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "userName='" + userName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headImage);
        dest.writeString(userName);
        dest.writeLong(consumeTime);
        // The boolean is stored as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte((byte) (me ? 1 : 0));
        dest.writeInt(result);
        dest.writeLong(groupId);
        dest.writeLong(score);
        dest.writeLong(user_id);
    }

    protected UserResultInfo(Parcel in) {
        headImage = in.readString();
        userName = in.readString();
        consumeTime = in.readLong();
        me = in.readByte() != 0;
        result = in.readInt();
        groupId = in.readLong();
        score = in.readLong();
        user_id = in.readLong();
    }
}
