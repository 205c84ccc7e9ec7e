/*
 * Plain data holder made only of public fields, with no behaviour; each field keeps its Java
 * default until something assigns it.
 */
package com.jalrorix.wangxiao.bean;

public class Welcome {

    public int check_in_score;
    public int rank_in_group;
    public int rank_in_class;
    public boolean living;
    public long id;
    public String name;
    public String head_img;
    public int group;
    public boolean is_hang;
    public boolean is_break;

}
