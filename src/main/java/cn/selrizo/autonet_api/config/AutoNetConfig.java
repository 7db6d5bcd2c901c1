package cn.selrizo.autonet_api.config;

public class AutoNetConfig {

    private final boolean openStetho;
    private final String defaultDomainName;

    private AutoNetConfig(Builder builder) {
        openStetho = builder.openStetho;
        defaultDomainName = builder.defaultDomainName;
    }

    public boolean isOpenStetho() {
        return openStetho;
    }

    public String getDefaultDomainName() {
        return defaultDomainName;
    }

    public static class Builder {

        private boolean openStetho;
        private String defaultDomainName = "";

        public Builder isOpenStetho(boolean openStetho) {
            this.openStetho = openStetho;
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
