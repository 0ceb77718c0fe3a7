/*
 * Fills the go-premium screen with subscription prices once the purchase manager returns product
 * details. update() hides the loading views and picks an annual offer tag from the stored sale
 * window, percentage and type. It then walks every product's subscription offers and stores the
 * matching base plan, annual offer and monthly plan on the activity's view model. Those model
 * fields are then read back to set the struck-through price, the annual price with a per-month
 * figure, and the monthly price. Each assignment overwrites the model field, so the last match
 * seen wins.
 */
package com.syvonix.dailypositivefocus.ui.gopro

import android.graphics.Paint
import android.view.View
import com.syvonix.dailypositiveaffirmations.R
import dateformat.formatDateTime
import java.math.BigDecimal
import java.math.RoundingMode
import logging.Logger2
import util2.getPreferences
import util2.getSaleEndTime
import util2.getSaleStartTime
import util2.isPremium
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds only the activity; all state it reads or writes lives on the activity's binding,
 * preferences and view model.
 */
internal class ProductDetailsUpdater(private val activity: GoPremiumActivity) {

    /** Runs update() on the main thread; PurchaseCallback calls it once billing has answered. */
    fun start(scope: CoroutineScope) {
        scope.launch(Dispatchers.Main) { update() }
    }

    /**
     * Touches views directly, so callers run it on the main thread, as start() does.
     */
    suspend fun update() {
        val dataDeferred = activity.purchaseManager.querySkuDetails()

        // The views are switched before the null check, so a null query result leaves the plan
        // views visible but unfilled.
        activity.binding.loadingView.visibility = View.GONE
        activity.binding.loadingMessage.visibility = View.GONE
        activity.binding.plansContainer.visibility = View.VISIBLE
        activity.binding.purchaseContainer.visibility = View.VISIBLE

        dataDeferred?.let { data ->
            val model = activity.viewModel
            val offerStart = activity.getSaleStartTime()
            val offerEnd = activity.getSaleEndTime()
            val timeNow = System.currentTimeMillis()
            val userPremium = activity.isPremium()
            Logger2.logD("getCurrentOfferTag isPremium:$userPremium, starts:%s, ends:%s, current:%s", formatDateTime(offerStart), formatDateTime(offerEnd), formatDateTime(timeNow))
            // A tag is chosen only for a non-premium user strictly inside the stored sale window;
            // otherwise it is null and the base plan later doubles as the annual offer.
            val offerTag: String? = if (!userPremium
                && offerStart < timeNow
                && offerEnd > timeNow) {
                val offer = activity.getPreferences().getInt("SALE_PERCENTAGE", -1)
                Logger2.logD("getCurrentOfferTag offer:$offer")
                val offerType = activity.getPreferences().getInt("SALE_TYPE", 0)
                // Sale types 1 and 2 always use the 70 tag whatever the stored percentage. For
                // other types a SALE_PERCENTAGE of 50 gives annual-offers-50, and the -1 default
                // or any unlisted value gives null.
                if (offerType == 1 || offerType == 2) {
                    "annual-offers-70"
                } else {
                    when (offer) {
                        30 -> "annual-offers-30"
                        50 -> "annual-offers-50"
                        70 -> "annual-offers-70"
                        else -> {
                            null
                        }
                    }
                }
            } else {
                null
            }
            Logger2.logD("setProductDetails offerTag: $offerTag")
            data.forEach {
                val offerDetails = it.subscriptionOfferDetails
                offerDetails?.let { list ->
                    list.forEach { detail ->
                        if (detail.basePlanId == "affirmations-annual-offers") {
                            Logger2.logD("offer.basePlanId: ${detail.basePlanId}")
                            Logger2.logD("offer.offerId: ${detail.offerId}")
                            Logger2.logD("offer.offerTags: ${detail.offerTags}")
                            Logger2.logD("offer.offerToken: ${detail.offerToken}")
                            // A blank offerId marks the annual base plan. It is stored as
                            // lifetimeOffer with its product, and also becomes the annual offer
                            // when no tag applies.
                            if (detail.offerId.isNullOrEmpty()) {
                                detail.pricingPhases.pricingPhaseList.forEach {
                                    Logger2.logD("baseProductDetails.basePlanId: ${it.billingCycleCount}")
                                    Logger2.logD("baseProductDetails.billingPeriod: ${it.billingPeriod}")
                                    Logger2.logD("baseProductDetails.formattedPrice: ${it.formattedPrice}")
                                    Logger2.logD("baseProductDetails.priceAmountMicros: ${it.priceAmountMicros}")
                                    Logger2.logD("baseProductDetails.priceCurrencyCode: ${it.priceCurrencyCode}")
                                    Logger2.logD("baseProductDetails.recurrenceMode: ${it.recurrenceMode}")
                                }
                                model.lifetimeOffer = detail
                                // Here it is the product from the outer loop, because the
                                // pricing-phase lambda above has already closed.
                                model.billingClient = it
                                if (offerTag.isNullOrEmpty()) {
                                    model.annualOffer = detail
                                    model.billingClientHelper = it
                                }
                            } else if (detail.offerId == offerTag) {
                                model.annualOffer = detail
                                model.billingClientHelper = it
                                detail.pricingPhases.pricingPhaseList.forEach {
                                    Logger2.logD("pricingPhase.basePlanId: ${it.billingCycleCount}")
                                    Logger2.logD("pricingPhase.billingPeriod: ${it.billingPeriod}")
                                    Logger2.logD("pricingPhase.formattedPrice: ${it.formattedPrice}")
                                    Logger2.logD("pricingPhase.priceAmountMicros: ${it.priceAmountMicros}")
                                    Logger2.logD("pricingPhase.priceCurrencyCode: ${it.priceCurrencyCode}")
                                    Logger2.logD("pricingPhase.recurrenceMode: ${it.recurrenceMode}")
                                }
                            }
                        } else {
                            // Every offer under any other base plan is treated as the monthly
                            // plan, so with several such offers the last one iterated is kept.
                            model.billingClient = it
                            model.monthlyOffer = detail
                            model.billingClientSecondary = it
                        }
                    }
                }
            }
            val offerActive = model.isOfferActive(activity)
            // The struck-through price is the first pricing phase of the stored base plan, shown
            // only while the model reports an active offer. A missing plan or phase gives an empty
            // string, which hides the view.
            val offerDiscountPrice = if (offerActive) {
                model.lifetimeOffer?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice.orEmpty()
            } else {
                ""
            }
            if (offerDiscountPrice.isNotEmpty()) {
                activity.binding.originalPriceText.paintFlags = activity.binding.annualPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                activity.binding.originalPriceText.text = offerDiscountPrice
                activity.binding.originalPriceText.visibility = View.VISIBLE
            } else {
                activity.binding.originalPriceText.visibility = View.GONE
            }
            val priceText = activity.binding.annualPriceText
            val priceModel = activity.viewModel
            var priceDescription = ""
            val activeOffer = if (priceModel.isOfferActive(activity)) priceModel.annualOffer else null
            if (activeOffer != null) {
                // Both branches format the first pricing phase of annualOffer; only the string
                // resource and the argument order change with whether an offer is active.
                val phase = activeOffer.pricingPhases.pricingPhaseList[0]
                // yearly price in micros spread over twelve months
                priceDescription = activity.getString(
                    R.string.label_go_premium_limited_time_text,
                    phase.formattedPrice,
                    BigDecimal((phase.priceAmountMicros / 1.2E7f).toDouble()).setScale(2, RoundingMode.UP)
                )
            } else {
                val annualOffer = priceModel.annualOffer
                if (annualOffer != null) {
                    val phase = annualOffer.pricingPhases.pricingPhaseList[0]
                    // Dividing micros by 12,000,000 turns a yearly price into a monthly one:
                    // 59,990,000 micros gives about 4.9992, which RoundingMode.UP makes 5.00.
                    priceDescription = activity.getString(
                        R.string.annual_subscription_value,
                        BigDecimal((phase.priceAmountMicros / 1.2E7f).toDouble()).setScale(2, RoundingMode.UP),
                        phase.formattedPrice
                    )
                }
            }
            // Stays empty when the model holds no annual offer.
            priceText.text = priceDescription
            // The monthly text keeps its previous value when no monthly plan was found.
            model.monthlyOffer?.let { monthlyOffer ->
                activity.binding.monthlyPriceText.text = activity.getString(R.string.monthly_subscription_value, monthlyOffer.pricingPhases.pricingPhaseList.get(0).formattedPrice)
            }
        }
    }
}
