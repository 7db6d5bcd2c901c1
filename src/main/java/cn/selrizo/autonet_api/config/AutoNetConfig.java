package cn.selrizo.autonet_api.config;

public class AutoNetConfig {

    private final String defaultDomainName;

    private AutoNetConfig(Builder builder) {
        defaultDomainName = builder.defaultDomainName;
    }

    public String getDefaultDomainName() {
        return defaultDomainName;
    }

    public static class Builder {

        private String defaultDomainName = "";

        /** Stetho (a debugging bridge) is not part of this build; the setting is accepted and has no effect. */
        public Builder isOpenStetho(boolean openStetho) {
            return this;
        }

        public Builder setDefaultDomainName(String defaultDomainName) {
            this.defaultDomainName = defaultDomainName;
            return this;
        }

        public AutoNetConfig build() {
            return new AutoNetConfig(this);
        }
    }
}
