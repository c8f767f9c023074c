/*
 * Holds the input figures for one marked item: scenario, indoor area and people, AGV count, AP
 * count, PoE and non-PoE monitor counts, office count, and common and key production counts. It
 * also holds labels, a project name, a unit, tip text and a tip flag. The constructor sets only
 * the child service name, mark name and mark type, and markBeanAssigValues later copies an
 * ExpansionInfo's figures into an existing bean. Numbers start at 0 and strings at null, except
 * tips, which starts as an empty string.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans;

import androidx.annotation.Nullable;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums.MarkType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;

/**
 * <p>
 * <p>
 * mark Item bean
 */
public class MarkBean {
    /**
     * The counts are stored as given, with no range check, so negative values pass through.
     */
    private int agvCar;
    private int apNum;
    /**
     * 场景名称
     */
    private String scenario;

    private int indoorArea;
    private int indoorPeople;
    private String measuringUnit;
    private MarkType markType;
    /**
     * 名称 （如接入数量）
     */
    private String markName;
    /**
     * 监控台数非PoE
     */
    private int monitorNonPoe;
    /**
     * 监控台数PoE
     */
    private int monitorPoe;
    /**
     * 办公总数
     */
    private int officeNum;
    /**
     * 需要进行业务 换行类型的处理，此字段用于展示类似WiFi加强组需要的描述
     */
    private String serviceChildName;
    /**
     * 一般生产业务
     */
    private int produceCommonBussiness;
    /**
     * 重点生产业务
     */
    private int produceKeyBussiness;

    /**
     * 项目名称
     */
    private String projectName;
    /**
     * 提示信息
     */
    private String tips = "";
    /**
     * Defaults to false and is independent of tips, so setting tip text does not show it.
     */
    private boolean isShowTips;

    /**
     * All three arguments may be null; every other field keeps its default until setters or
     * markBeanAssigValues fill it.
     */
    public MarkBean(@Nullable String serviceChildName, @Nullable String markName, @Nullable MarkType markType) {
        this.serviceChildName = serviceChildName;
        this.markName = markName;
        this.markType = markType;
    }

    /**
     * Writes ten figures from expansionInfo into the given bean and returns that same bean rather
     * than a copy. It leaves markName, markType, serviceChildName, measuringUnit, projectName,
     * tips and isShowTips untouched. If either argument is null, nothing is copied and markBean is
     * returned as passed; for example, a null expansionInfo with a bean whose agvCar is 5 returns
     * that bean with agvCar still 5, and a null markBean returns null.
     */
    public static MarkBean markBeanAssigValues(@Nullable ExpansionInfo expansionInfo, @Nullable MarkBean markBean) {
        if (expansionInfo != null && markBean != null) {
            /*底座生产*/
            markBean.setProduceCommonBussiness(expansionInfo.getProduceCommonBussiness());
            markBean.setProduceKeyBussiness(expansionInfo.getProduceKeyBussiness());

            markBean.setIndoorArea(expansionInfo.getIndoorArea());
            // The value comes from getScenarioName, whose name differs from this field's name.
            markBean.setScenario(expansionInfo.getScenarioName());

            markBean.setAgvCar(expansionInfo.getAgvCar());
            markBean.setOfficeNum(expansionInfo.getOfficeNum());
            markBean.setMonitorPoe(expansionInfo.getMonitorPoe());
            markBean.setMonitorNonPoe(expansionInfo.getMonitorNonPoe());
            markBean.setApNum(expansionInfo.getApNum());

            // Each setter writes a separate field, so the order of these calls has no effect on
            // the result.
            markBean.setIndoorPeople(expansionInfo.getIndoorPeople());
        }
        return markBean;
    }

    public int getAgvCar() {
        return agvCar;
    }


    public int getApNum() {
        return apNum;
    }

    public int getIndoorArea() {
        return indoorArea;
    }

    public int getIndoorPeople() {
        return indoorPeople;
    }

    public String getMarkName() {
        return markName;
    }

    public MarkType getMarkType() {
        return markType;
    }

    public String getMeasuringUnit() {
        return measuringUnit;
    }

    public int getMonitorNonPoe() {
        return monitorNonPoe;
    }

    public int getMonitorPoe() {
        return monitorPoe;
    }

    public int getOfficeNum() {
        return officeNum;
    }

    public int getProduceCommonBussiness() {
        return produceCommonBussiness;
    }

    public int getProduceKeyBussiness() {
        return produceKeyBussiness;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getScenario() {
        return scenario;
    }

    public String getServiceChildName() {
        return serviceChildName;
    }

    public String getTips() {
        return tips;
    }

    public boolean isShowTips() {
        return isShowTips;
    }

    public void setAgvCar(int agvCar) {
        this.agvCar = agvCar;
    }

    public void setApNum(int apNum) {
        this.apNum = apNum;
    }

    public void setIndoorArea(int indoorArea) {
        this.indoorArea = indoorArea;
    }

    public void setIndoorPeople(int indoorPeople) {
        this.indoorPeople = indoorPeople;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public void setMarkType(MarkType markType) {
        this.markType = markType;
    }

    public void setMeasuringUnit(String measuringUnit) {
        this.measuringUnit = measuringUnit;
    }

    public void setMonitorNonPoe(int monitorNonPoe) {
        this.monitorNonPoe = monitorNonPoe;
    }

    public void setMonitorPoe(int monitorPoe) {
        this.monitorPoe = monitorPoe;
    }

    public void setOfficeNum(int officeNum) {
        this.officeNum = officeNum;
    }

    public void setProduceCommonBussiness(int produceCommonBussiness) {
        this.produceCommonBussiness = produceCommonBussiness;
    }

    public void setProduceKeyBussiness(int produceKeyBussiness) {
        this.produceKeyBussiness = produceKeyBussiness;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    public void setServiceChildName(String serviceChildName) {
        this.serviceChildName = serviceChildName;
    }

    /**
     * Only changes the flag; the tip text is set separately through setTips.
     */
    public void setShowTips(boolean showTips) {
        isShowTips = showTips;
    }

    /**
     * Accepts null, which replaces the empty-string default, so getTips can then return null.
     */
    public void setTips(String tips) {
        this.tips = tips;
    }
}
