/*
 * Models a race sign-up response: race state, level, time strings, auth token and URLs, the races
 * and the current user (both using Races types), the rules, a tips card and the apply details.
 */
package com.jalrorix.wangxiao.bean;

import java.util.List;

public class RaceApply {
    public int race_state;
    public String level;
    public String first_preparation_time;
    public String id;
    public String auth_token;
    public String url;
    public String start_time;
    public String server_time;
    public String site_url;
    public String site_ws_url;
    public String statistics_url;
    public List<Races.Race> races;
    public Races.User me;
    public Races.Rule rule;
    public Tip tips;
    public Apply apply;

    /**
     * Application details: a state int, invite texts and button, apply and refresh URLs, a start
     * time, title strings and today's invite count.
     */
    public static class Apply {
        public int state;
        public String invite_desc;
        public String invite_button;
        public String apply_url;
        public String apply_refresh;
        public String next_apply_url;
        public String title;
        public String start_at;
        public String time_desc;
        public int today_invite;
        public String invite_success;
        public String reminder;
        public String subtitle;
        public String race_title;
        public String apply_total_desc;
    }

    public static class Tip {
        public String card;
    }
}
