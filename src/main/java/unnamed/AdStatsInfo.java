/*
 * Value object describing one ad statistics event for the UROI stats SDK, filled through its
 * nested Builder. Callers chain Builder setters and call build, which copies every builder field
 * into a new AdStatsInfo that then exposes them only through getters. Fields left unset keep the
 * builder defaults: appId, posId, the enums and success start as null, the other strings start
 * empty, and params starts as an empty HashMap.
 */
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

import java.util.HashMap;
import java.util.Map;

public final class AdStatsInfo {
    private String appId;
    private String posId;
    private String userId;

    private UROIAdEnum.Operate operate;
    private String reportSource;
    private String eventName;

    private UROIAdEnum.ADN adn;
    private String adTag;
    private UROIAdEnum.UnionType unionType;
    private String sceneId;
    private UROIAdEnum.Channel channel;
    private String remark;
    /**
     * Boxed Boolean, so null means the outcome was never set, distinct from true or false.
     */
    private Boolean success;
    /**
     * Assigned from the builder's map without copying, and getParams returns that same mutable
     * map, so changes through either side show in both.
     */
    private Map<String, Object> params;

    private AdStatsInfo(Builder builder) {
        appId = builder.appId;
        posId = builder.posId;
        userId = builder.userId;
        operate = builder.operate;
        reportSource = builder.reportSource;
        eventName = builder.eventName;
        adn = builder.adn;
        adTag = builder.adTag;
        unionType = builder.unionType;
        sceneId = builder.sceneId;
        channel = builder.channel;
        remark = builder.remark;
        success = builder.success;
        params = builder.params;
    }

    public String getAppId() {
        return appId;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getPosId() {
        return posId;
    }

    public String getUserId() {
        return userId;
    }

    public UROIAdEnum.Operate getOperate() {
        return operate;
    }

    public String getReportSource() {
        return reportSource;
    }

    public String getEventName() {
        return eventName;
    }

    public UROIAdEnum.ADN getAdn() {
        return adn;
    }

    public String getAdTag() {
        return adTag;
    }

    public UROIAdEnum.UnionType getUnionType() {
        return unionType;
    }

    public String getSceneId() {
        return sceneId;
    }

    public UROIAdEnum.Channel getChannel() {
        return channel;
    }

    public String getRemark() {
        return remark;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Every setter returns this for chaining. build may be called more than once; all objects
     * built from one Builder share its single params map, so a putParam after build still changes
     * the params of objects already built.
     */
    public static final class Builder {
        /**
         * appId and posId start as null while the other String fields start as empty strings, so a
         * missing id reads as null rather than "".
         */
        private String appId = null;
        private String posId = null;
        private String userId = "";
        private UROIAdEnum.Operate operate = null;
        private String reportSource = "";
        private String eventName = "";
        private UROIAdEnum.ADN adn = null;
        private String adTag = "";
        private UROIAdEnum.UnionType unionType = null;
        private String sceneId = "";
        private UROIAdEnum.Channel channel = null;
        private String remark = "";
        private Boolean success = null;
        private Map<String, Object> params = new HashMap<>();

        public Builder setAdn(UROIAdEnum.ADN adn) {
            this.adn = adn;
            return this;
        }

        public Builder setChannel(UROIAdEnum.Channel channel) {
            this.channel = channel;
            return this;
        }

        public Builder setOperate(UROIAdEnum.Operate operate) {
            this.operate = operate;
            return this;
        }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) {
            this.unionType = unionType;
            return this;
        }

        public Builder setSuccess(Boolean success) {
            this.success = success;
            return this;
        }

        public Builder setPosId(String posId) {
            this.posId = posId;
            return this;
        }

        /**
         * Only String values can be added although the map is typed Object; a repeated key
         * replaces the earlier value, as HashMap.put does.
         */
        public Builder putParam(String key, String value) {
            this.params.put(key, value);
            return this;
        }

        public AdStatsInfo build() {
            return new AdStatsInfo(this);
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setReportSource(String reportSource) {
            this.reportSource = reportSource;
            return this;
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setAdTag(String adTag) {
            this.adTag = adTag;
            return this;
        }

        public Builder setSceneId(String sceneId) {
            this.sceneId = sceneId;
            return this;
        }

        public Builder setRemark(String remark) {
            this.remark = remark;
            return this;
        }
    }
}
