/*
 * Groups one module's list of data entries with its HomePageModulesInfoBean settings and its name
 * and type strings, all read and written through plain accessors.
 */
package com.garratia.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * 首页模块数据内容实体类
 *
 */

public class HomePageModulesListBean {
    /**
     * All four fields start null, unlike the info bean's empty-string defaults, so callers must
     * check getModule_data and getModule_info for null before using them.
     */
    private List<HomePageModulesDataBean> module_data;
    private HomePageModulesInfoBean module_info;
    private String module_name;
    private String module_type;


    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    /**
     * Only the list reference is stored, so later changes to the caller's list show through
     * getModule_data.
     */
    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}
