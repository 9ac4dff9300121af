/*
 * Creates StockUsAccountDetailComponent instances through a builder that accepts a
 * StockUsAccountDetailModule or makes a default one. The component declares no injection methods,
 * and its constructor stores nothing from the builder, so an instance carries no state.
 */
package com.garvifen.phoenix.di.component.user;

import com.garvifen.phoenix.di.module.user.StockUsAccountDetailModule;

public final class DaggerStockUsAccountDetailComponent implements StockUsAccountDetailComponent {
    private DaggerStockUsAccountDetailComponent(Builder builder) {
        assert builder != null;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static StockUsAccountDetailComponent create() {
        return builder().build();
    }

    public static final class Builder {
        private StockUsAccountDetailModule stockUsAccountDetailModule;

        private Builder() {
        }

        /**
         * A missing module is replaced by a new default before the component is constructed.
         */
        public StockUsAccountDetailComponent build() {
            if (stockUsAccountDetailModule == null) {
                this.stockUsAccountDetailModule = new StockUsAccountDetailModule();
            }
            return new DaggerStockUsAccountDetailComponent(this);
        }

        /**
         * Passing null throws NullPointerException naming the parameter instead of falling back to
         * the default.
         */
        public Builder stockUsAccountDetailModule(StockUsAccountDetailModule stockUsAccountDetailModule) {
            if (stockUsAccountDetailModule == null) {
                throw new NullPointerException("stockUsAccountDetailModule");
            }
            this.stockUsAccountDetailModule = stockUsAccountDetailModule;
            return this;
        }
    }
}
