package support.jalrorix.commonlib.model;

import com.google.gson.JsonObject;

public class CmdMenuControl extends BaseCmd {
    /**
     * Either array stays null unless its key is present, so check both before iterating.
     */
    public Menu[] menu_action;

    public Menu[] left_action;

    /**
     * id starts as an empty string, so a menu without an id is not null and matches none of 0-3.
     * The frame sizes are strings and need parsing.
     */
    public static class Menu {
        //菜单id 0-左侧分享 1-返回 2-右侧第一个按钮 3-右侧第二个按钮
        public String id = "";
        //菜单名称
        public String name;
        //四种类型action: goback disabled back 不传属于另外的，通过 command 传给h5
        public String action;
        //open_url 如果action不传，跳到这个页面。
        public String open_url;
        //用于保存老端上传过来的command
        public JsonObject command;
        //普通状态按钮图片
        public String image;
        //选中状态按钮图片
        public String selectimage;
        public String leftimage;
        public String left_selectimage;
        public String rightimage;
        public String right_selectimage;
        //top toolBar 的背景色
        public String backgroundcolor;
        //字体颜色
        public String foregroundcolor;
        //选中时的字体颜色
        public String foregroundcolor_select;
        //遮罩层的圆角按钮
        public String layer_corner_radius;
        //左侧按钮图片的宽度
        public String frame_size_width;
        //左侧按钮图片的高度
        public String frame_size_height;
        //是否有暗黑层
        public boolean strokeStyle;
    }
}
