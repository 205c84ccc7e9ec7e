/*
 * Models a paged book: a page-turn time and a list of pages, each with tracks that pair an audio
 * span (start and end) with a rectangle on the page, plus text, words and scores. Pages are equal
 * by name. Tracks are equal, hashed and ordered by track_id, so they can be sorted and kept unique
 * in hash sets.
 */
package com.jalrorix.wangxiao.bean;

import java.util.ArrayList;
import java.util.List;

public class Book {
    public int turns_time;

    public ArrayList<BookPage> bookpage;
    public static class BookPage {
        public boolean preLoaded;
        public String page_name = "";
        public String page_url;
        public ArrayList<TrackInfo> track_info;

        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof BookPage)) {
                return false;
            }
            BookPage book = (BookPage) obj;
            // Equality rests on page_name alone, so two pages with different URLs or tracks but
            // the same name are equal.
            return book.page_name.equals(page_name);
        }

        @Override
        public String toString() {
            return " [" + page_name + "] ";
        }
    }

    public static class TrackInfo implements Comparable<TrackInfo> {
        public String filePath;
        public String fileUrl;
        public String mp3name;
        public String mp3url;
        public String mp3url_hiq;
        public float track_austart;
        public float track_auend;
        public float track_left;
        public float track_right;
        public float track_top;
        public float track_bottom;
        public int track_id;
        public String track_genre;
        public String track_txt;
        public List<String> words;
        public List<String> scores;
        public String extend_type;
        public String extend_url;
        /**
         * These defaults apply when the source data leaves the fields out: a ratio of 1.0 and a
         * gif mode of "original".
         */
        public float extend_ratio = 1.0f;
        public String extend_gif_mode = "original";
        public String score;
        public int pageIndex;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TrackInfo trackInfo = (TrackInfo) o;
            return track_id == trackInfo.track_id;
        }

        @Override
        public int hashCode() {
            return track_id;
        }

        @Override
        public String toString() {
            return track_id + "[" + track_austart + "->" + track_auend + ", page=" + pageIndex + "]";
        }

        @Override
        public int compareTo(TrackInfo o) {
            // Orders by track_id, ascending, which agrees with equals, and a null argument sorts
            // before this track; e.g. ids 3 vs 7 give -1 and 7 vs 3 give 1.
            if (o == null) {
                return 1;
            }
            if (this.track_id > o.track_id) {
                return 1;
            }
            if (this.track_id < o.track_id) {
                return -1;
            }
            return 0;
        }
    }
}
