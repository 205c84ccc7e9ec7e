/*
 * Play-info command: the inherited command name plus media metadata, playback flags, a start
 * offset and an optional interrupt schedule.
 */
package support.jalrorix.commonlib.model;

public class CmdPlayInfo extends BaseCmd {

    public float duration;       //时长

    public long size;            //文件大小

    public String title;         //标题

    public String thumburl;      //缩略图

    public String playurl;       //播放地址

    public String m3u8url;       //m3u8播放地址

    public String parentid;      //小班课id

    public String itemid;        //课件id

    public boolean auto_play;

    public boolean mute_play;

    public String changetime;

    public Interrupt interrupt;

    public boolean readsense;

    public int seektime; //打开webview的时候，seektime到这个时间点


    /**
     * Null unless set. Each entry in `data` pairs an interrupt_time with a data_id, alongside one
     * `web_url`.
     */
    public static class Interrupt{
        public String web_url;
        public InterruptData[] data;
    }

    public static class InterruptData{
        public long interrupt_time;
        public int data_id;
    }
}
