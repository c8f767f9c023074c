/*
 * Holds one project's capacity-expansion inputs as a row of tab_expansion_info: numeric sizing
 * inputs, bandwidths, budgets, service contact, timestamps and the chosen scenario. The
 * @DatabaseField annotations take their column names from the COL_ constants, and projectId is the
 * generated unique key. The static initializer fills two static maps once, and each map turns a
 * scenario constant into an array of string resource ids. getScenarioName and getScenarioNetName
 * read the scenario field, resolve those ids through FttrGlobalContext and join the texts, using
 * the industrial entries for any other value. The product list travels with the object but has no
 * column mapping.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity;

import com.huawei.appatomiccbb.db.orm.DatabaseField;
import com.huawei.appatomiccbb.db.orm.DatabaseTable;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工程信息，一次扩容相关信息记录
 */
@DatabaseTable(tableName = "tab_expansion_info")
public class ExpansionInfo {
    /**
     * The four scenario keys are the strings that the scenario column stores and that both static
     * maps use as keys, so a stored value that no longer matches a key falls back to the
     * industrial entries.
     */
    public static final String SCENARIO_INDUSTRIAL = "scenario_industrial";

    /**
     * In scenInfoNetMap this key gets only txt_net_wifi, and in scenInfoMap it gets the
     * fttr_txt_wireless_only name.
     */
    public static final String SCENARIO_MICRO_COMPANY = "scenario_micro_company";

    /**
     * The school scenario has the same three network entries as the industrial one, in a separate
     * array.
     */
    public static final String SCENARIO_SCHOOL = "scenario_school";

    /**
     * This second school key carries only the txt_net_wifi network entry and shares the
     * fttr_txt_wireless_only name with the micro-company scenario.
     */
    public static final String SCENARIO_SCHOOL_WIFI = "scenario_school_wifi";

    /**
     * These are private column names, and each string is the column its field maps to, so it must
     * stay in step with any table already created.
     */
    private static final String COL_PON_NUM = "col_pon_num";

    private static final String COL_AP_NUM = "col_ap_num";

    private static final String COL_INDOOR_PEOPLE = "col_indoor_people";

    private static final String COL_INDOOR_AREA = "col_indoor_area";

    private static final String COL_AGV_CAR = "col_agv_car";

    private static final String COL_OFFICE_NUM = "col_office_num";

    private static final String COL_DOWNLINK_BANDWIDTH = "col_downlink_bandwidth";

    private static final String COL_UPLINK_BANDWIDTH = "col_uplink_bandwidth";

    private static final String COL_CREATE_TIME = "col_create_time";

    private static final String COL_MODIFY_TIME = "col_modify_time";

    private static final String COL_SCENARIO = "col_scenario";

    private static final String COL_SCENARIO_NET_NAME = "col_scenario_net_name";

    private static final String COL_PROJECT_IMG = "col_project_img";

    private static final String COL_PROJECT_NAME = "col_project_name";

    /**
     * This name is public, unlike the other column names, so code outside this class can refer to
     * the key column.
     */
    public static final String COL_PROJECT_ID = "col_project_id";

    private static final String COL_PRODUCE_KEYBUSSINESS = "col_produce_keybussiness";

    private static final String COL_PRODUCE_COMMON_BUSSINESS = "col_produce_common_bussiness";

    private static final String COL_POLICY_FACTOR = "col_policy_factor";

    private static final String COL_SERVICE_NAME = "col_service_name";

    private static final String COL_SERVICE_PHONE = "col_service_phone";

    /**
     * Both budget columns hold BigDecimal values and declare no default.
     */
    private static final String COL_PRODUCT_BUDGET = "col_product_budget";

    private static final String COL_SERVICE_BUDGET = "col_service_budget";

    /**
     * The column names end in _num, but the fields that use them are named monitorPoe and
     * monitorNonPoe.
     */
    private static final String COL_MONITOR_POE_NUM = "col_monitor_poe_num";

    private static final String COL_MONITOR_NON_POE_NUM = "col_monitor_non_poe_num";

    /**
     * Maps a scenario key to the resource ids of its network types; only getScenarioNetName reads
     * it, and the map is static and shared by every instance.
     */
    private static Map<String, Integer[]> scenInfoNetMap = new HashMap<>();

    /**
     * Maps a scenario key to the resource ids of its display name; only getScenarioName reads it.
     */
    private static Map<String, Integer[]> scenInfoMap = new HashMap<>();

    static {
        // Industrial gets three network entries in this order, and getScenarioNetName concatenates
        // them in array order, so this order is the order of the displayed text.
        Integer[] chooseNetNameList = new Integer[3];
        chooseNetNameList[0] = R.string.txt_net_line;
        chooseNetNameList[1] = R.string.txt_dou;
        chooseNetNameList[2] = R.string.txt_net_wifi;

        scenInfoNetMap.put(SCENARIO_INDUSTRIAL, chooseNetNameList);
        // The school scenario uses its own array with the same three ids, so the two map values
        // are distinct objects.
        Integer[] allnetNames = new Integer[3];
        allnetNames[0] = R.string.txt_net_line;
        allnetNames[1] = R.string.txt_dou;
        allnetNames[2] = R.string.txt_net_wifi;
        scenInfoNetMap.put(ExpansionInfo.SCENARIO_SCHOOL, allnetNames);

        // Each Wi-Fi-only scenario maps to a one-element array holding txt_net_wifi.
        Integer[] onlywifiNetNames = new Integer[1];
        onlywifiNetNames[0] = R.string.txt_net_wifi;
        scenInfoNetMap.put(ExpansionInfo.SCENARIO_SCHOOL_WIFI, onlywifiNetNames);

        Integer[] onlywifiNetName = new Integer[1];
        onlywifiNetName[0] = R.string.txt_net_wifi;
        scenInfoNetMap.put(ExpansionInfo.SCENARIO_MICRO_COMPANY, onlywifiNetName);

        // Each scenario's name is a single resource id; the micro-company and school Wi-Fi entries
        // both use fttr_txt_wireless_only, so they display the same name.
        Integer[] defaultIfstName = new Integer[1];
        defaultIfstName[0] = R.string.industrial_park_tv;
        scenInfoMap.put(ExpansionInfo.SCENARIO_INDUSTRIAL, defaultIfstName);
        Integer[] wifiName = new Integer[1];
        wifiName[0] = R.string.fttr_txt_wireless_only;
        scenInfoMap.put(ExpansionInfo.SCENARIO_MICRO_COMPANY, wifiName);
        Integer[] schoolName = new Integer[1];
        schoolName[0] = R.string.school_park_line_tv;
        scenInfoMap.put(ExpansionInfo.SCENARIO_SCHOOL, schoolName);
        Integer[] schoolOnlyWifiName = new Integer[1];
        schoolOnlyWifiName[0] = R.string.fttr_txt_wireless_only;
        scenInfoMap.put(ExpansionInfo.SCENARIO_SCHOOL_WIFI, schoolOnlyWifiName);
    }

    /**
     * 项目ID
     */
    @DatabaseField(columnName = COL_PROJECT_ID, unique = true, generatedId = true)
    private int projectId;

    /**
     * 项目名称
     */
    @DatabaseField(columnName = COL_PROJECT_NAME)
    private String projectName;

    /**
     * fttr服务类型
     */
    @DatabaseField(columnName = "fttr_service_type", defaultValue = "FTTR-F")
    private String fttrServiceType;

    /**
     * 是否采用主备PON保护
     */
    @DatabaseField(columnName = "is_double_protection")
    private boolean isDoubleProtection;

    /**
     * 是否采用OLT方案
     */
    @DatabaseField(columnName = "col_use_olt_enable")
    private boolean useOlt;

    /**
     * ponNum
     */
    @DatabaseField(columnName = COL_PON_NUM)
    private int ponNum;

    /**
     * 生产关键业务数
     */
    @DatabaseField(columnName = COL_PRODUCE_KEYBUSSINESS)
    private int produceKeyBussiness;

    /**
     * 生产普通业务数
     */
    @DatabaseField(columnName = COL_PRODUCE_COMMON_BUSSINESS)
    private int produceCommonBussiness;

    /**
     * AGV小车数
     */
    @DatabaseField(columnName = COL_AGV_CAR)
    private int agvCar;

    /**
     * col_monitor_poe_num int
     */
    @DatabaseField(columnName = COL_MONITOR_POE_NUM)
    private int monitorPoe;

    /**
     * col_monitor_non_poe_num int
     */
    @DatabaseField(columnName = COL_MONITOR_NON_POE_NUM)
    private int monitorNonPoe;

    /**
     * apNum
     */
    @DatabaseField(columnName = COL_AP_NUM)
    private int apNum;

    /**
     * indoorPeople
     */
    @DatabaseField(columnName = COL_INDOOR_PEOPLE)
    private int indoorPeople;

    /**
     * indoorArea
     */
    @DatabaseField(columnName = COL_INDOOR_AREA)
    private int indoorArea;

    /**
     * officeNum
     */
    @DatabaseField(columnName = COL_OFFICE_NUM)
    private int officeNum;

    /**
     * 下行带宽
     */
    @DatabaseField(columnName = COL_DOWNLINK_BANDWIDTH)
    private double downlinkBandWidth;

    /**
     * 上行带宽
     */
    @DatabaseField(columnName = COL_UPLINK_BANDWIDTH)
    private double uplinkBandWidth;

    /**
     * 创建时间
     */
    @DatabaseField(columnName = COL_CREATE_TIME)
    private long createTime;

    /**
     * 更改时间
     */
    @DatabaseField(columnName = COL_MODIFY_TIME)
    private long modifyTime;

    /**
     * 网络类型
     */
    @DatabaseField(columnName = COL_SCENARIO_NET_NAME, defaultValue = SCENARIO_INDUSTRIAL)
    private String scenarioNetName;

    /**
     * 项目场景
     */
    @DatabaseField(columnName = COL_SCENARIO, defaultValue = SCENARIO_INDUSTRIAL)
    private String scenario;

    /**
     * projectImg
     */
    @DatabaseField(columnName = COL_PROJECT_IMG)
    private String projectImg;

    /**
     * PolicyFactor
     */
    @DatabaseField(columnName = COL_POLICY_FACTOR)
    private double policyFactor = 1.0;

    /**
     * serviceName
     */
    @DatabaseField(columnName = COL_SERVICE_NAME, defaultValue = "")
    private String serviceName;

    /**
     * servicePhone
     */
    @DatabaseField(columnName = COL_SERVICE_PHONE, defaultValue = "")
    private String servicePhone;

    /**
     * serviceBudget
     */
    @DatabaseField(columnName = COL_SERVICE_BUDGET)
    private BigDecimal serviceBudget;

    /**
     * productBudget
     */
    @DatabaseField(columnName = COL_PRODUCT_BUDGET)
    private BigDecimal productBudget;

    /**
     * 产品信息列表
     */
    private List<ProductInfo> productInfoList;

    /**
     * constructor
     */
    public ExpansionInfo() {

    }

    /**
     * getter
     *
     * @return int
     */
    public int getProjectId() {
        // Zero on an object built with the constructor; the column is declared generatedId and
        // unique.
        return projectId;
    }

    /**
     * getter
     *
     * @return fttrServiceType
     */
    public String getFttrServiceType() {
        // Null on an object built with the constructor, because the FTTR-F default is declared
        // only on the column.
        return fttrServiceType;
    }

    /**
     * getter
     *
     * @return boolean
     */
    public boolean isDoubleProtection() {
        // False unless it has been set; it maps to is_double_protection, a literal column name
        // without the col_ prefix.
        return isDoubleProtection;
    }

    /**
     * getter
     *
     * @return boolean
     */
    public boolean isUseOlt() {
        // Maps to the literal column col_use_olt_enable rather than to a COL_ constant.
        return useOlt;
    }

    /**
     * getter
     *
     * @return int
     */
    public int getPonNum() {
        return ponNum;
    }

    /**
     * getter
     *
     * @return int
     */
    public int getProduceKeyBussiness() {
        return produceKeyBussiness;
    }

    /**
     * getter
     *
     * @return int
     */
    public int getProduceCommonBussiness() {
        return produceCommonBussiness;
    }

    /**
     * getter
     *
     * @return int
     */
    public int getAgvCar() {
        return agvCar;
    }

    /**
     * getter
     *
     * @return int
     */
    public int getMonitorPoe() {
        // The PoE count is stored in col_monitor_poe_num and the non-PoE count in a separate
        // column.
        return monitorPoe;
    }

    /**
     * getter
     *
     * @return int
     */
    public int getMonitorNonPoe() {
        return monitorNonPoe;
    }

    /**
     * setter
     *
     * @param useOlt boolean
     */
    public void setUseOlt(boolean useOlt) {
        this.useOlt = useOlt;
    }

    /**
     * getter
     *
     * @return int
     */
    public int getApNum() {
        return apNum;
    }

    /**
     * getter
     *
     * @return int
     */
    public int getIndoorPeople() {
        return indoorPeople;
    }

    /**
     * getter
     *
     * @return int
     */
    public int getIndoorArea() {
        return indoorArea;
    }

    /**
     * getter
     *
     * @return int
     */
    public int getOfficeNum() {
        return officeNum;
    }

    /**
     * getter
     *
     * @return double
     */
    public double getDownlinkBandWidth() {
        // Bandwidths are doubles, unlike the int counts, and nothing here checks their range.
        return downlinkBandWidth;
    }

    /**
     * getter
     *
     * @return double
     */
    public double getUplinkBandWidth() {
        return uplinkBandWidth;
    }

    /**
     * getter
     *
     * @return long
     */
    public long getCreateTime() {
        // Returns the raw long the caller set; this class never fills either timestamp itself.
        return createTime;
    }

    /**
     * getter
     *
     * @return long
     */
    public long getModifyTime() {
        return modifyTime;
    }

    /**
     * getter
     *
     * @return scenario
     */
    public String getScenario() {
        // Returns the raw stored key, which may be null or any string; getScenarioName gives the
        // display text.
        return scenario;
    }

    /**
     * getter
     *
     * @return scenarioName
     */
    public String getScenarioName() {
        // Builds the display name from scenInfoMap: the scenario key selects an array of resource
        // ids, and each id is resolved and appended with no separator.
        StringBuilder stringBuilder = new StringBuilder();
        // An unknown or null scenario falls back to the industrial entry, because
        // containsKey(null) is false when no null key was put; for example, scenario_school_wifi
        // yields the fttr_txt_wireless_only text.
        Integer[] result = scenInfoMap.containsKey(scenario)
            ? scenInfoMap.get(scenario) : scenInfoMap.get(SCENARIO_INDUSTRIAL);
        for (Integer integer : result) {
            // Each id is looked up through FttrGlobalContext on every call, and nothing is cached.
            stringBuilder.append(FttrGlobalContext.getInstance().getString(integer));
        }
        return stringBuilder.toString();
    }

    /**
     * getter
     *
     * @return scenarioNetName
     */
    public String getScenarioNetName() {
        // Derives the text from the scenario field, not from the stored scenarioNetName column;
        // for scenario_school, the ids txt_net_line, txt_dou and txt_net_wifi are resolved and
        // joined in that order with no separator.
        StringBuilder stringBuilder = new StringBuilder();
        // Uses the same fallback as getScenarioName, so any key missing from scenInfoNetMap, null
        // included, gets the industrial array.
        Integer[] result = scenInfoNetMap.containsKey(scenario)
            ? scenInfoNetMap.get(scenario) : scenInfoNetMap.get(SCENARIO_INDUSTRIAL);
        for (Integer integer : result) {
            stringBuilder.append(FttrGlobalContext.getInstance().getString(integer));
        }
        return stringBuilder.toString();
    }

    /**
     * getter
     *
     * @return projectName
     */
    public String getProjectName() {
        return projectName;
    }

    /**
     * getter
     *
     * @return projectImg
     */
    public String getProjectImg() {
        return projectImg;
    }

    /**
     * getter
     *
     * @return policyFactor
     */
    public double getPolicyFactor() {
        // Returns 1.0 unless it has been set, taken from the field initializer; the column itself
        // declares no default.
        return policyFactor;
    }

    /**
     * getter
     *
     * @return productInfoList
     */
    public List<ProductInfo> getProductInfoList() {
        // Null until setProductInfoList is called, because the constructor does not create the
        // list and it has no @DatabaseField annotation.
        return productInfoList;
    }

    /**
     * setter
     *
     * @param fttrServiceType fttrServiceType
     */
    public void setFttrServiceType(String fttrServiceType) {
        this.fttrServiceType = fttrServiceType;
    }

    /**
     * setter
     *
     * @param doubleProtection doubleProtection
     */
    public void setDoubleProtection(boolean doubleProtection) {
        this.isDoubleProtection = doubleProtection;
    }

    /**
     * setter
     *
     * @param ponNum ponNum
     */
    public void setPonNum(int ponNum) {
        this.ponNum = ponNum;
    }

    /**
     * setter
     *
     * @param apNum apNum
     */
    public void setApNum(int apNum) {
        this.apNum = apNum;
    }

    /**
     * setter
     *
     * @param indoorPeople indoorPeople
     */
    public void setIndoorPeople(int indoorPeople) {
        this.indoorPeople = indoorPeople;
    }

    /**
     * setter
     *
     * @param produceKeyBussiness produceKeyBussiness
     */
    public void setProduceKeyBussiness(int produceKeyBussiness) {
        this.produceKeyBussiness = produceKeyBussiness;
    }

    /**
     * setter
     *
     * @param produceCommonBussiness produceCommonBussiness
     */
    public void setProduceCommonBussiness(int produceCommonBussiness) {
        this.produceCommonBussiness = produceCommonBussiness;
    }

    /**
     * setter
     *
     * @param agvCount agvCount
     */
    public void setAgvCar(int agvCount) {
        this.agvCar = agvCount;
    }

    /**
     * setter
     *
     * @param monitorPoe monitorPoe
     */
    public void setMonitorPoe(int monitorPoe) {
        this.monitorPoe = monitorPoe;
    }

    /**
     * setter
     *
     * @param monitorNonPoe monitorNonPoe
     */
    public void setMonitorNonPoe(int monitorNonPoe) {
        this.monitorNonPoe = monitorNonPoe;
    }

    /**
     * setter
     *
     * @param indoorArea indoorArea
     */
    public void setIndoorArea(int indoorArea) {
        this.indoorArea = indoorArea;
    }

    /**
     * setter
     *
     * @param officeNum officeNum
     */
    public void setOfficeNum(int officeNum) {
        this.officeNum = officeNum;
    }

    /**
     * setter
     *
     * @param downlinkBandWidth downlinkBandWidth
     */
    public void setDownlinkBandWidth(double downlinkBandWidth) {
        this.downlinkBandWidth = downlinkBandWidth;
    }

    /**
     * setter
     *
     * @param uplinkBandWidth uplinkBandWidth
     */
    public void setUplinkBandWidth(double uplinkBandWidth) {
        this.uplinkBandWidth = uplinkBandWidth;
    }

    /**
     * setter
     *
     * @param createTime createTime
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * setter
     *
     * @param modifyTime modifyTime
     */
    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * setter
     *
     * @param scenario scenario
     */
    public void setScenario(String scenario) {
        // Accepts any string; a value outside the four SCENARIO_ keys is stored as is, but both
        // name getters then show the industrial texts.
        this.scenario = scenario;
    }

    /**
     * setter
     *
     * @param scenarioNetName scenarioNetName
     */
    public void setScenarioNetName(String scenarioNetName) {
        // Updates only the stored column value, which getScenarioNetName does not read.
        this.scenarioNetName = scenarioNetName;
    }

    /**
     * setter
     *
     * @param projectName projectName
     */
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * setter
     *
     * @param projectImg projectImg
     */
    public void setProjectImg(String projectImg) {
        this.projectImg = projectImg;
    }

    /**
     * setter
     *
     * @param projectId projectId
     */
    public void setProjectId(int projectId) {
        // A value that another row already holds conflicts with the column's unique constraint.
        this.projectId = projectId;
    }

    /**
     * setter
     *
     * @param policyFactor policyFactor
     */
    public void setPolicyFactor(double policyFactor) {
        // Stores the value without checks, so zero or negative factors are kept.
        this.policyFactor = policyFactor;
    }

    /**
     * setter
     *
     * @param projectInfo projectInfo
     */
    public void setProductInfoList(List<ProductInfo> projectInfo) {
        // Keeps the caller's list reference, so later changes to that list show through
        // getProductInfoList.
        this.productInfoList = projectInfo;
    }

    /**
     * getter
     *
     * @return String
     */
    public String getServicePhone() {
        // Null on an object built with the constructor, because the empty-string default is
        // declared only on the column.
        return servicePhone;
    }

    /**
     * getter
     *
     * @return String
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * getter
     *
     * @return BigDecimal
     */
    public BigDecimal getServiceBudget() {
        // May be null when no budget has been set.
        return serviceBudget;
    }

    /**
     * getter
     *
     * @return BigDecimal
     */
    public BigDecimal getProductBudget() {
        return productBudget;
    }

    /**
     * setter
     *
     * @param servicePhone servicePhone
     */
    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    /**
     * setter
     *
     * @param serviceName serviceName
     */
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * setter
     *
     * @param serviceBudget serviceBudget
     */
    public void setServiceBudget(BigDecimal serviceBudget) {
        // Stores the value as given, null included.
        this.serviceBudget = serviceBudget;
    }

    /**
     * setter
     *
     * @param productBudget productBudget
     */
    public void setProductBudget(BigDecimal productBudget) {
        this.productBudget = productBudget;
    }
}
