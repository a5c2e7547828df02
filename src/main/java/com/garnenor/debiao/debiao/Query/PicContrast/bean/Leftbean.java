package com.garnenor.debiao.debiao.Query.PicContrast.bean;

/**
 * Row header of the 单张对比 panel: the visit's stage name and date.
 */
public class Leftbean {
    private String name;
    private String data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
