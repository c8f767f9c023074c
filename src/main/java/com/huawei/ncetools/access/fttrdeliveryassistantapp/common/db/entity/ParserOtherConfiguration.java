/*
 * Parses a product's otherConfiguration JSON object and passes one part of it to a callback. The
 * enum decides which part is read. parserConfig builds a new instance, sets the product, enum and
 * callback, then runs parser. parser turns the text into jsonObject, which the two branch methods
 * then read. Missing, empty or malformed input ends with no callback, and malformed JSON is also
 * logged.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.GsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 其他配置解析类
 *
 */
public class ParserOtherConfiguration {
    private FileProductBean fileProductBean;
    /**
     * Set by parser before either branch method runs; both branch methods read it without a null
     * check.
     */
    private JSONObject jsonObject;
    private OtherConfigurationCallBack otherConfigurationCallBack;
    private OtherConfigurationEnum otherConfigurationEnum;

    /**
     * Needs both the product and the callback; if either is null, nothing happens.
     */
    private void parser() {
        if (fileProductBean == null || otherConfigurationCallBack == null) {
            return;
        }
        //other_configuration 为空不解析
        if (EmptyUtils.isEmpty(fileProductBean.otherConfiguration)) {
            return;
        }
        try {
            jsonObject = new JSONObject(fileProductBean.otherConfiguration);
            // The enum must be non-null, because a switch on a null enum throws
            // NullPointerException, which the JSONException catch below does not handle.
            switch (otherConfigurationEnum) {
                case CASCADING_RELATION:
                    parserCascadingRelation();
                    break;
                case ACHED_TEXT:
                    parserAchedText();
                    break;
                default:
                    // Reached only by a constant that has no case above.
                    SysLogger.get().error("No resolution type specified");
                    break;
            }
        } catch (JSONException e) {
            // Covers bad JSON text and exceptions from GsonUtil inside parserCascadingRelation;
            // the failure is logged and no callback fires.
            SysLogger.get().error("ParserOtherConfiguration parser jsonException");
        }

    }

    /**
     * 解析提示语数据.
     */
    private void parserAchedText() {
        // optString returns "" for a missing key, so {"achedText":"abc"} gives the callback "abc"
        // while {} gives no callback.
        String achedText = jsonObject.optString(OtherConfigurationEnum.ACHED_TEXT.getParserType());
        if (EmptyUtils.isEmpty(achedText)) {
            return;
        }
        otherConfigurationCallBack.achedTextCallBack(achedText);
    }

    /**
     * 解析级联关系
     *
     * @throws JSONException 异常
     */
    private void parserCascadingRelation() throws JSONException {
        // optJSONArray returns null when the key is missing or is not an array, and the emptiness
        // check then ends the call with no callback.
        JSONArray downlinkArray =
            jsonObject.optJSONArray(OtherConfigurationEnum.CASCADING_RELATION.getParserType());
        if (EmptyUtils.isEmpty(downlinkArray)) {
            return;
        }
        // For [{"deviceType":"X","downlinkRatioNum":4}] this yields one OtherConfigBean with type
        // X and ratio 4, which goes to the callback as a list.
        List<OtherConfigBean> otherConfigBeans = GsonUtil.fromArrToBean(downlinkArray, OtherConfigBean.class);
        otherConfigurationCallBack.cascadingRelationCallBack(otherConfigBeans);
    }

    /**
     * 解析其他配置
     *
     * @param otherConfigurationEnum 解析方式
     * @param fProductBean           产品信息
     * @param otherConfigurationCallBack         回调
     */
    public static void parserConfig(OtherConfigurationEnum otherConfigurationEnum,
        FileProductBean fProductBean, OtherConfigurationCallBack otherConfigurationCallBack) {
        // A fresh instance per call keeps jsonObject from leaking between parses.
        ParserOtherConfiguration parserOtherConfiguration = new ParserOtherConfiguration();
        parserOtherConfiguration.setFileProductBean(fProductBean);
        parserOtherConfiguration.setOtherConfigurationEnum(otherConfigurationEnum);
        parserOtherConfiguration.setOtherConfigurationCallBack(otherConfigurationCallBack);
        parserOtherConfiguration.parser();
    }

    public FileProductBean getFileProductBean() {
        return fileProductBean;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public OtherConfigurationCallBack getOtherConfigurationCallBack() {
        return otherConfigurationCallBack;
    }

    public OtherConfigurationEnum getOtherConfigurationEnum() {
        return otherConfigurationEnum;
    }

    public void setFileProductBean(FileProductBean fileProductBean) {
        this.fileProductBean = fileProductBean;
    }

    /**
     * parser overwrites this value whenever it runs, so a value set here before parsing is
     * replaced.
     */
    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setOtherConfigurationCallBack(OtherConfigurationCallBack otherConfigurationCallBack) {
        this.otherConfigurationCallBack = otherConfigurationCallBack;
    }

    public void setOtherConfigurationEnum(OtherConfigurationEnum otherConfigurationEnum) {
        this.otherConfigurationEnum = otherConfigurationEnum;
    }
}
