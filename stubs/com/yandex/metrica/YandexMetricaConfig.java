// Stand-in for the Yandex AppMetrica SDK's YandexMetricaConfig: built and passed to activate, not read.
package com.yandex.metrica;

public class YandexMetricaConfig {
    private YandexMetricaConfig() {}

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    public static class Builder {
        private Builder() {}

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig();
        }
    }
}
