package com.ixtetro.icontrol.account;

/**
 * Province and city the phone is in, in Chinese as the city list names them.
 */
public class Location {

    private String province;
    private String city;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
