/*
 * Holds two lists of options, routes and VGA entries, each with a key and a display name; routes
 * also carry a speed.
 */
package com.jalrorix.wangxiao.bean;

import java.util.List;

public class ChangeLine {

    public List<RouteBean> route;
    public List<VgaBean> vga;

    public static class RouteBean {

        public String key;
        public String name;
        public long speed;
    }

    public static class VgaBean {

        public String key;
        public String name;
    }
}
