/*
 * A plain bean for one setting, holding its id, group id, label, value kept as text, name and the
 * kind of control that edits it. Every field has a getter and a setter with no checks, so nulls,
 * zero and negative ids pass through unchanged.
 */
package jp.co.alnevik.common.swt;

/**
 * 設定情報。DBManagerがテーブルConfigにconfigIdをキーとして格納します。
 */
public class Config {
    private int configId;
    private int configGrpId;
    private String label;
    private String value;
    private String name;
    private ControlType controlType;

    public Config() {
    }

    /**
     * Fills all six fields in one call. The no-argument constructor leaves the ints at zero and
     * the references null, for code that fills the bean through setters.
     */
    public Config(int configId, int configGrpId, String label, String value, String name,
            ControlType controlType) {
        this.configId = configId;
        this.configGrpId = configGrpId;
        this.label = label;
        this.value = value;
        this.name = name;
        this.controlType = controlType;
    }

    public int getConfigId() {
        return configId;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public int getConfigGrpId() {
        return configGrpId;
    }

    public void setConfigGrpId(int configGrpId) {
        this.configGrpId = configGrpId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ControlType getControlType() {
        return controlType;
    }

    public void setControlType(ControlType controlType) {
        this.controlType = controlType;
    }
}
