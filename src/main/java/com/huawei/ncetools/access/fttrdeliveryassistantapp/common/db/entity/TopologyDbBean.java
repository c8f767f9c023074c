/*
 * Maps one row of the tab_topology_info table to a plain Java object through the ORM's
 * DatabaseTable and DatabaseField annotations, with one getter and setter per field and no logic
 * between them. Each topology row belongs to a project through the topology_project_id column,
 * whose name is exposed as COL_PROJECT_ID so query code can filter by it without repeating the
 * literal. The id column is marked generatedId and unique, so ids for new rows come from the
 * database layer. Most string columns start as an empty string, so a freshly built bean returns ""
 * rather than null for them; fttrServiceType is the exception.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity;

import com.huawei.appatomiccbb.db.orm.DatabaseField;
import com.huawei.appatomiccbb.db.orm.DatabaseTable;

/**
 * 拓扑信息的实体类
 *
 */
@DatabaseTable(tableName = "tab_topology_info")
public class TopologyDbBean {
    /**
     * projectId的字段名
     */
    public static final String COL_PROJECT_ID = "topology_project_id";

    /**
     * 拓扑ID
     */
    @DatabaseField(columnName = "topology_id",
            generatedId = true, unique = true)
    private int topologyId;

    /**
     * 拓扑所属工程ID
     */
    @DatabaseField(columnName = COL_PROJECT_ID, canBeNull = false)
    private int topologyProjectId;

    /**
     * 拓扑产品名称
     */
    @DatabaseField(columnName = "topology_product_name")
    private String topologyProductName = "";

    /**
     * 拓扑产品型号
     */
    @DatabaseField(columnName = "topology_product_type")
    private String topologyProductType = "";

    /**
     * 拓扑图标ID
     */
    @DatabaseField(columnName = "topology_icon_id")
    private String topologyIconId = "";

    /**
     * 拓扑图标类型
     */
    @DatabaseField(columnName = "topology_icon_type")
    private String topologyIconType = "";

    /**
     * 拓扑设备图标ID
     */
    @DatabaseField(columnName = "topology_device_icon_id")
    private String topologyDeviceIconId = "";

    /**
     * 拓扑设备图标类型
     */
    @DatabaseField(columnName = "topology_device_icon_type")
    private String topologyDeviceIconType = "";

    /**
     * 拓扑PON口数量
     */
    @DatabaseField(columnName = "topology_pon_num")
    private int topologyPonNum;

    /**
     * 拓扑设备数量
     */
    @DatabaseField(columnName = "topology_device_num")
    private int topologyDeviceNum;

    /**
     * 拓扑设置标记类型
     */
    @DatabaseField(columnName = "topology_mark_type")
    private String topologyMarkType = "";

    /**
     * 拓扑PON口占用比例
     */
    @DatabaseField(columnName = "topology_pon_proportions")
    private String topologyPonProportions = "";

    /**
     * 拓扑设备别名
     */
    @DatabaseField(columnName = "topology_device_alias")
    private String topologyDeviceAlias = "";

    /**
     * Stored in the topology_level column; as a primitive int it reads 0 in a new bean, so an
     * unset level cannot be told apart from an explicit level of 0.
     */
    @DatabaseField(columnName = "topology_level")
    private int level;

    /**
     * Unlike every other instance field, ponNum carries no DatabaseField annotation, so these
     * annotations give it no column; do not confuse it with topologyPonNum, which is the one
     * mapped to topology_pon_num.
     */
    private int ponNum;

    /**
     * Has no initial value, unlike the other string columns, so getFttrServiceType returns null
     * until it is set or loaded from a row.
     */
    @DatabaseField(columnName = "fttr_service_type")
    private String fttrServiceType;

    public String getFttrServiceType() {
        return fttrServiceType;
    }

    public int getLevel() {
        return level;
    }

    public int getPonNum() {
        return ponNum;
    }

    public String getTopologyDeviceAlias() {
        return topologyDeviceAlias;
    }

    public String getTopologyDeviceIconId() {
        return topologyDeviceIconId;
    }

    public String getTopologyDeviceIconType() {
        return topologyDeviceIconType;
    }

    public int getTopologyDeviceNum() {
        return topologyDeviceNum;
    }

    public String getTopologyIconId() {
        return topologyIconId;
    }

    public String getTopologyIconType() {
        return topologyIconType;
    }

    public int getTopologyId() {
        return topologyId;
    }

    public String getTopologyMarkType() {
        return topologyMarkType;
    }

    public int getTopologyPonNum() {
        return topologyPonNum;
    }

    public String getTopologyPonProportions() {
        return topologyPonProportions;
    }

    public String getTopologyProductName() {
        return topologyProductName;
    }

    public String getTopologyProductType() {
        return topologyProductType;
    }

    public int getTopologyProjectId() {
        return topologyProjectId;
    }

    public void setFttrServiceType(String fttrServiceType) {
        this.fttrServiceType = fttrServiceType;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPonNum(int ponNum) {
        this.ponNum = ponNum;
    }

    public void setTopologyDeviceAlias(String topologyDeviceAlias) {
        this.topologyDeviceAlias = topologyDeviceAlias;
    }

    public void setTopologyDeviceIconId(String topologyDeviceIconId) {
        this.topologyDeviceIconId = topologyDeviceIconId;
    }

    public void setTopologyDeviceIconType(String topologyDeviceIconType) {
        this.topologyDeviceIconType = topologyDeviceIconType;
    }

    public void setTopologyDeviceNum(int topologyDeviceNum) {
        this.topologyDeviceNum = topologyDeviceNum;
    }

    public void setTopologyIconId(String topologyIconId) {
        this.topologyIconId = topologyIconId;
    }

    public void setTopologyIconType(String topologyIconType) {
        this.topologyIconType = topologyIconType;
    }

    /**
     * The column is declared unique, so a value set here must not repeat another row's id.
     */
    public void setTopologyId(int topologyId) {
        this.topologyId = topologyId;
    }

    public void setTopologyMarkType(String topologyMarkType) {
        this.topologyMarkType = topologyMarkType;
    }

    public void setTopologyPonNum(int topologyPonNum) {
        this.topologyPonNum = topologyPonNum;
    }

    public void setTopologyPonProportions(String topologyPonProportions) {
        this.topologyPonProportions = topologyPonProportions;
    }

    public void setTopologyProductName(String topologyProductName) {
        this.topologyProductName = topologyProductName;
    }

    public void setTopologyProductType(String topologyProductType) {
        this.topologyProductType = topologyProductType;
    }

    /**
     * The column is declared canBeNull = false; because the field is a primitive int the bean
     * always supplies a value, so a bean never given a project is written with project id 0 rather
     * than being rejected.
     */
    public void setTopologyProjectId(int topologyProjectId) {
        this.topologyProjectId = topologyProjectId;
    }

    @Override
    public String toString() {
        // Builds a one-line dump for logging; string fields are wrapped in single quotes and
        // numeric ones are not, so an empty alias shows as topologyDeviceAlias='' while a zero
        // count shows as topologyPonNum=0.
        return "TopologyDbBean{"
            + "topologyId="
            + topologyId
            + ", topologyProjectId="
            + topologyProjectId
            + ", topologyProductName='"
            + topologyProductName
            + '\''
            + ", topologyProductType='"
            + topologyProductType
            + '\''
            + ", topologyIconId='"
            + topologyIconId
            + '\''
            + ", topologyIconType='"
            + topologyIconType
            + '\''
            + ", topologyDeviceIconId='"
            + topologyDeviceIconId
            + '\''
            + ", topologyDeviceIconType='"
            + topologyDeviceIconType
            + '\''
            + ", topologyPonNum="
            + topologyPonNum
            + ", topologyDeviceNum="
            + topologyDeviceNum
            + ", topologyMarkType='"
            + topologyMarkType
            + '\''
            + ", topologyPonProportions='"
            + topologyPonProportions
            + '\''
            + ", topologyDeviceAlias='"
            + topologyDeviceAlias
            + '\''
            + ", level="
            + level
            + ", ponNum="
            + ponNum
            + '}';
    }
}
