/*
 * Plain data holder: a list of PkResult entries plus two integers.
 */
package com.jalrorix.wangxiao.bean;

import java.util.List;

public class PkInfo {
    public List<PkResult> groups_results;
    public int my_score;
    public int my_rank_in_group;
}
