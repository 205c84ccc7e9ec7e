/*
 * Carries one cached class-schedule record and lets Android pass it between components as a
 * Parcelable. Identity rests on schedule_id alone: equals and hashCode both derive from it, so
 * collections treat records sharing a schedule_id as one, whatever their progress or paths.
 * writeToParcel and the Parcel constructor must list fields in the same order with matching types,
 * because a Parcel stores values by position with no names; CREATOR links the two. The other
 * members are plain accessors over fields that are also public.
 */
package com.jalrorix.wangxiao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.sql.Timestamp;

public class VsCacheEntity implements Parcelable {
    /**
     * These are meant as values for schedule_type, but nothing in this class checks them, so
     * schedule_type can hold any int; a new object starts at 0, which equals TYPE_SCHEDULE_PAD.
     */
    public static final int TYPE_SCHEDULE_PAD = 0;
    public static final int TYPE_SCHEDULE_TV = 1;
    public static final int TYPE_SCHEDULE_LIVE = 2;

    /**
     * Boxed so it can be null; writeToParcel records that with a leading flag byte rather than a
     * sentinel number.
     */
    public Long id;
    /**
     * Both Timestamps travel through the Parcel as Serializable objects, not as long millisecond
     * values.
     */
    public Timestamp schedule_start;
    public Timestamp schedule_end;
    public long vs_class_id;
    public long schedule_id;
    public long milesson_item_id;
    public long obj_id;
    public long class_hour;
    public long student_num;
    public int is_ready;
    public String vs_class_name;
    public String book_img;
    public String thumb_img;
    public String schedule_name;
    public String date;
    public int state;
    public long video_size;
    public int progress;
    public int total_score;
    public String video_url;
    public String download_url;
    public String filePath;
    public String schedule_real_end;
    public int schedule_type;
    /**
     * live_user_id and live_room_id are set by neither the full constructor nor the Parcel code,
     * so a copy rebuilt through CREATOR has them null and they must be assigned separately.
     */
    public String live_user_id;
    public String live_room_id;
    public String class_status;
    public boolean show;
    public String category;
    public String week_day;

    /**
     * Leaves every number at 0, every reference at null and show false, so callers fill fields
     * afterwards.
     */
    public VsCacheEntity() {}

    /**
     * Copies each argument into the field of the same name. The tail order is show, category,
     * class_status, week_day, which differs from the field declaration order, so positional
     * callers must follow this signature and not the field list.
     */
    public VsCacheEntity(Long id, Timestamp schedule_start, Timestamp schedule_end, long vs_class_id, long schedule_id, long milesson_item_id, long obj_id, long class_hour, long student_num, int is_ready, String vs_class_name, String book_img, String thumb_img, String schedule_name, String date, int state, long video_size, int progress, int total_score, String video_url, String download_url, String filePath, String schedule_real_end, int schedule_type, boolean show, String category, String class_status, String week_day) {
        this.id = id;
        this.schedule_start = schedule_start;
        this.schedule_end = schedule_end;
        this.vs_class_id = vs_class_id;
        this.schedule_id = schedule_id;
        this.milesson_item_id = milesson_item_id;
        this.obj_id = obj_id;
        this.class_hour = class_hour;
        this.student_num = student_num;
        this.is_ready = is_ready;
        this.vs_class_name = vs_class_name;
        this.book_img = book_img;
        this.thumb_img = thumb_img;
        this.schedule_name = schedule_name;
        this.date = date;
        this.state = state;
        this.video_size = video_size;
        this.progress = progress;
        this.total_score = total_score;
        this.video_url = video_url;
        this.download_url = download_url;
        this.filePath = filePath;
        this.schedule_real_end = schedule_real_end;
        this.schedule_type = schedule_type;
        this.show = show;
        this.category = category;
        this.class_status = class_status;
        this.week_day = week_day;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares schedule_id only, so two records for the same schedule with different progress
        // or file paths are equal. A null argument fails instanceof and gives false, and a
        // subclass instance can compare equal.
        return obj instanceof VsCacheEntity && ((VsCacheEntity) obj).schedule_id == schedule_id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits as Long.hashCode does and uses only schedule_id, to
        // stay consistent with equals. Example: schedule_id 0x100000002 shifted right by 32 gives
        // 1, and 0x100000002 ^ 1 = 0x100000003, whose low 32 bits are 3.
        return (int) (schedule_id ^ (schedule_id >>> 32));
    }

    public String getBook_img() {
        return this.book_img;
    }

    public String getCategory() {
        return this.category;
    }

    public long getClass_hour() {
        return this.class_hour;
    }

    public String getClass_status() {
        return this.class_status;
    }

    public String getDate() {
        return this.date;
    }

    public String getDownload_url() {
        return this.download_url;
    }

    public String getFilePath() {
        return this.filePath;
    }

    /**
     * Can return null because id is boxed; unboxing the result into a long without a check throws
     * NullPointerException.
     */
    public Long getId() {
        return this.id;
    }

    public int getIs_ready() {
        return this.is_ready;
    }

    public long getMilesson_item_id() {
        return this.milesson_item_id;
    }

    public long getObj_id() {
        return this.obj_id;
    }

    public int getProgress() {
        return this.progress;
    }

    public Timestamp getSchedule_end() {
        return this.schedule_end;
    }

    public long getSchedule_id() {
        return this.schedule_id;
    }

    public String getSchedule_name() {
        return this.schedule_name;
    }

    public String getSchedule_real_end() {
        return this.schedule_real_end;
    }

    public Timestamp getSchedule_start() {
        return this.schedule_start;
    }

    public int getSchedule_type() {
        return this.schedule_type;
    }

    public boolean getShow() {
        return this.show;
    }

    public int getState() {
        return this.state;
    }

    public long getStudent_num() {
        return this.student_num;
    }

    public String getThumb_img() {
        return this.thumb_img;
    }

    public int getTotal_score() {
        return this.total_score;
    }

    public long getVideo_size() {
        return this.video_size;
    }

    public String getVideo_url() {
        return this.video_url;
    }

    public long getVs_class_id() {
        return this.vs_class_id;
    }

    public String getVs_class_name() {
        return this.vs_class_name;
    }

    public String getWeek_day() {
        return this.week_day;
    }

    public void setBook_img(String book_img) {
        this.book_img = book_img;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setClass_hour(long class_hour) {
        this.class_hour = class_hour;
    }

    public void setClass_status(String class_status) {
        this.class_status = class_status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIs_ready(int is_ready) {
        this.is_ready = is_ready;
    }

    public void setMilesson_item_id(long milesson_item_id) {
        this.milesson_item_id = milesson_item_id;
    }

    public void setObj_id(long obj_id) {
        this.obj_id = obj_id;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSchedule_end(Timestamp schedule_end) {
        this.schedule_end = schedule_end;
    }

    /**
     * Changing schedule_id changes equals and hashCode, so an object stored in a HashSet or used
     * as a HashMap key can no longer be found after this call.
     */
    public void setSchedule_id(long schedule_id) {
        this.schedule_id = schedule_id;
    }

    public void setSchedule_name(String schedule_name) {
        this.schedule_name = schedule_name;
    }

    public void setSchedule_real_end(String schedule_real_end) {
        this.schedule_real_end = schedule_real_end;
    }

    public void setSchedule_start(Timestamp schedule_start) {
        this.schedule_start = schedule_start;
    }

    public void setSchedule_type(int schedule_type) {
        this.schedule_type = schedule_type;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStudent_num(long student_num) {
        this.student_num = student_num;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public void setVideo_size(long video_size) {
        this.video_size = video_size;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setVs_class_id(long vs_class_id) {
        this.vs_class_id = vs_class_id;
    }

    public void setVs_class_name(String vs_class_name) {
        this.vs_class_name = vs_class_name;
    }

    public void setWeek_day(String week_day) {
        this.week_day = week_day;
    }

    @Override
    public String toString() {
        // Prints only a subset of fields; id, filePath, video_url, the scores and the status
        // fields are left out.
        return "VsCacheEntity{" +
                "schedule_start=" + schedule_start +
                ", schedule_end=" + schedule_end +
                ", vs_class_id=" + vs_class_id +
                ", schedule_id=" + schedule_id +
                ", vs_class_name='" + vs_class_name + '\'' +
                ", schedule_name='" + schedule_name + '\'' +
                ", progress=" + progress +
                ", download_url='" + download_url + '\'' +
                ", schedule_type=" + schedule_type +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A lone 0 byte marks a null id; otherwise byte 1 is followed by the long. Example: id 42
        // writes byte 1 then long 42, while a null id writes only byte 0, and the constructor
        // reads the flag first to tell which case applies.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        // From here on the order must match the Parcel constructor line for line; adding a field
        // in only one of the two places shifts every later read onto the wrong value.
        dest.writeSerializable(this.schedule_start);
        dest.writeSerializable(this.schedule_end);
        dest.writeLong(this.vs_class_id);
        dest.writeLong(this.schedule_id);
        dest.writeLong(this.milesson_item_id);
        dest.writeLong(this.obj_id);
        dest.writeLong(this.class_hour);
        dest.writeLong(this.student_num);
        dest.writeInt(this.is_ready);
        dest.writeString(this.vs_class_name);
        dest.writeString(this.book_img);
        dest.writeString(this.thumb_img);
        dest.writeString(this.schedule_name);
        dest.writeString(this.date);
        dest.writeInt(this.state);
        dest.writeLong(this.video_size);
        dest.writeInt(this.progress);
        dest.writeInt(this.total_score);
        dest.writeString(this.video_url);
        dest.writeString(this.download_url);
        dest.writeString(this.filePath);
        dest.writeString(this.schedule_real_end);
        dest.writeInt(this.schedule_type);
        // The boolean is written as a byte, 1 for true and 0 for false.
        dest.writeByte(this.show ? (byte) 1 : (byte) 0);
        dest.writeString(this.category);
        dest.writeString(this.class_status);
        dest.writeString(this.week_day);
    }

    protected VsCacheEntity(Parcel in) {
        // Reads in exactly the order writeToParcel wrote, and the flag byte decides whether a long
        // follows for id.
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        // The cast relies on the Serializable read back being a Timestamp, which holds for data
        // written by writeToParcel.
        this.schedule_start = (Timestamp) in.readSerializable();
        this.schedule_end = (Timestamp) in.readSerializable();
        this.vs_class_id = in.readLong();
        this.schedule_id = in.readLong();
        this.milesson_item_id = in.readLong();
        this.obj_id = in.readLong();
        this.class_hour = in.readLong();
        this.student_num = in.readLong();
        this.is_ready = in.readInt();
        this.vs_class_name = in.readString();
        this.book_img = in.readString();
        this.thumb_img = in.readString();
        this.schedule_name = in.readString();
        this.date = in.readString();
        this.state = in.readInt();
        this.video_size = in.readLong();
        this.progress = in.readInt();
        this.total_score = in.readInt();
        this.video_url = in.readString();
        this.download_url = in.readString();
        this.filePath = in.readString();
        this.schedule_real_end = in.readString();
        this.schedule_type = in.readInt();
        // Any nonzero byte reads as true.
        this.show = in.readByte() != 0;
        this.category = in.readString();
        this.class_status = in.readString();
        this.week_day = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<VsCacheEntity> CREATOR = new Creator<VsCacheEntity>() {
        @Override
        public com.jalrorix.wangxiao.bean.VsCacheEntity createFromParcel(Parcel source) {
            return new com.jalrorix.wangxiao.bean.VsCacheEntity(source);
        }

        @Override
        public com.jalrorix.wangxiao.bean.VsCacheEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null, used when a Parcel
            // holds several of these objects.
            return new com.jalrorix.wangxiao.bean.VsCacheEntity[size];
        }
    };
}
