/*
 * Records a three-level selection: for each of province, city and county it keeps an id, a label
 * and an index. toString joins all nine values into one line.
 */
package com.pridarel.swlx.android.mvp.model;

public class DeliverySelectedBean {
    private int provinceId;
    private String provinceLabel;
    private int provinceIndex;

    private int cityId;
    private String cityLabel;
    private int cityIndex;

    /**
     * County fields start with a capital letter, unlike the others. Their setters assign them
     * without this because the lowercase parameter names do not shadow them. Anything that maps by
     * field name sees CountyId, not countyId.
     */
    private int CountyId;
    private String CountyLabel;
    private int CountyIndex;

    @Override
    public String toString() {
        // Concatenates all nine fields and wraps each label in single quotes, so a null label
        // prints as 'null'. Example: with provinceId 1, provinceLabel "A" and the rest unset, the
        // output is DeliverySelectedBean{provinceId=1, provinceLabel='A', provinceIndex=0,
        // cityId=0, cityLabel='null', ...}.
        return "DeliverySelectedBean{" +
                "provinceId=" + provinceId +
                ", provinceLabel='" + provinceLabel + '\'' +
                ", provinceIndex=" + provinceIndex +
                ", cityId=" + cityId +
                ", cityLabel='" + cityLabel + '\'' +
                ", cityIndex=" + cityIndex +
                ", CountyId=" + CountyId +
                ", CountyLabel='" + CountyLabel + '\'' +
                ", CountyIndex=" + CountyIndex +
                '}';
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceLabel() {
        return provinceLabel;
    }

    public void setProvinceLabel(String provinceLabel) {
        this.provinceLabel = provinceLabel;
    }

    public int getProvinceIndex() {
        return provinceIndex;
    }

    public void setProvinceIndex(int provinceIndex) {
        this.provinceIndex = provinceIndex;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityLabel() {
        return cityLabel;
    }

    public void setCityLabel(String cityLabel) {
        this.cityLabel = cityLabel;
    }

    public int getCityIndex() {
        return cityIndex;
    }

    public void setCityIndex(int cityIndex) {
        this.cityIndex = cityIndex;
    }

    public int getCountyId() {
        return CountyId;
    }

    public void setCountyId(int countyId) {
        CountyId = countyId;
    }

    public String getCountyLabel() {
        return CountyLabel;
    }

    public void setCountyLabel(String countyLabel) {
        CountyLabel = countyLabel;
    }

    public int getCountyIndex() {
        return CountyIndex;
    }

    public void setCountyIndex(int countyIndex) {
        CountyIndex = countyIndex;
    }
}
