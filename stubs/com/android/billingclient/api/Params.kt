// Stand-in for Play Billing's request parameters (com.android.billingclient:billing); see
// BillingClient.kt. They keep only what the stand-in reads: the product ids.
package com.android.billingclient.api

class AcknowledgePurchaseParams private constructor() {
    class Builder internal constructor() {
        /**
         * The token is ignored, unlike Play Billing, whose params keep the purchase token.
         */
        fun setPurchaseToken(token: String) = this
        fun build() = AcknowledgePurchaseParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor() {
    class Builder internal constructor() {
        fun setProductType(type: String) = this
        fun build() = QueryPurchasesParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String) {
        class Builder internal constructor() {
            private var productId = ""
            fun setProductId(id: String) = apply { productId = id }
            /**
             * The type is ignored, unlike Play Billing's Product, which keeps it.
             */
            fun setProductType(type: String) = this
            fun build() = Product(productId)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var productList = listOf<Product>()
        fun setProductList(list: List<Product>) = apply { productList = list }
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor() {
    /**
     * These setters ignore their arguments, so the params carry no product, offer or account,
     * unlike Play Billing's.
     */
    class Builder internal constructor() {
        fun setObfuscatedAccountId(accountId: String) = this
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = this
        fun setSubscriptionUpdateParams(params: SubscriptionUpdateParams) = this
        fun build() = BillingFlowParams()
    }

    class ProductDetailsParams private constructor() {
        class Builder internal constructor() {
            fun setProductDetails(details: ProductDetails) = this
            fun setOfferToken(token: String) = this
            fun build() = ProductDetailsParams()
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class SubscriptionUpdateParams private constructor() {
        class Builder internal constructor() {
            fun setOldPurchaseToken(token: String) = this
            fun build() = SubscriptionUpdateParams()
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
