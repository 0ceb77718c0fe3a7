/*
 * Handles subscription billing for the app and records the result as the PREFERENCES_IS_PREMIUM
 * preference. startPurchases connects billingClient, and when setup returns code 0 it sets
 * connected and queries owned subs purchases. Those purchases go through onQueryPurchasesResponse
 * to handlePurchase. PurchaseManager is passed as `this` when billingClient is created, and its
 * a() override sends each updated purchase to handlePurchase as well. handlePurchase acknowledges
 * unacknowledged purchases and writes the premium flag. querySkuDetails fetches the two
 * subscription products, and launchPurchasingFlow turns one of them into purchase parameters and
 * opens the purchase screen, but only while connected is true.
 */
package billing

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.widget.Toast
import app.util2.isPremium
import app.util2.saveBoolean
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.a_2
import com.android.billingclient.api.b_2
import com.android.billingclient.api.c_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.e_2
import com.android.billingclient.api.f_2
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.Logger2
import q5.c4_2
import q5.i4_2
import q5.u_2
import reminder.ReminderScheduler
import u2.g_2
import u2.i_2
import u2.k_2
import u2.l_2
import u2.v_2
import u2.w_2
import u2.z_2
import util.ViewUtils

/**
 * Holds one billingClient and the started/connected flags for its whole lifetime; context is used
 * to build the client and to show the not-connected toast.
 */
class PurchaseManager(val context: Context) : k_2 {
    interface PurchaseCallback {
        fun onComplete()
    }

    /** The name GoPremiumActivity's PurchaseCallback implements. */
    interface Callback : PurchaseCallback

    // Response code 0 means OK.
    override fun a(billingResult: c_2, list: List<Purchase>?) {
        Logger2.log("onPurchasesUpdated BillingClient.BillingResponseCode.OK = %b", billingResult.a == 0)
        // Purchases are handled only when the code is 0 and the list is non-null; any other code,
        // or a null list, leaves the stored premium flag as it was.
        if (billingResult.a == 0 && list != null) {
            for (purchase in list) {
                // runBlocking holds the calling thread until handlePurchase returns, including its
                // IO-dispatched acknowledgement, so purchases are handled one at a time in list
                // order.
                runBlocking {
                    handlePurchase(purchase)
                }
            }
        }
    }

    /**
     * Maps a purchase's state to the premium flag. State 1 acknowledges the purchase if needed and
     * sets the flag true, state 0 sets it false, and any other state leaves it unchanged.
     */
    suspend fun handlePurchase(purchase:Purchase){
        Logger2.log("onPurchasesUpdated purchase.purchaseState= %d", purchase.a())
        // Purchase state 1: purchased, 0: unspecified.
        if (purchase.a() == 1) {
            Logger2.log("onPurchasesUpdated purchase.isAcknowledged= %b", purchase.c.optBoolean("acknowledged", true))
            // optBoolean defaults to true, so purchase JSON without an acknowledged key counts as
            // already acknowledged and no acknowledgement is sent.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                val ackPurchase = u2.a_2.a_3()
                // The token key is read first, and purchaseToken is used only when token is
                // absent.
                ackPurchase.a = purchase.c.optString("token", purchase.c.optString("purchaseToken"))
                // The acknowledge call runs on Dispatchers.IO while this coroutine suspends. Its
                // result code is only logged, and the thank-you toast is shown whatever that code
                // is.
                val ackPurchaseResult = withContext(Dispatchers.IO) {
                    billingClient.j0(ackPurchase)
                }
                Logger2.log("onPurchasesUpdated ackPurchaseResult= %d", ackPurchaseResult.a)
                Toast.makeText(
                    DailyPositiveFocusApplication.contextHelper.context,
                    R.string.thank_you_for_subscription,
                    Toast.LENGTH_LONG
                ).show()
            }
            val appContext = DailyPositiveFocusApplication.contextHelper.context
            // The premium state is read before the flag is saved, so
            // ReminderScheduler.restartAlarms runs only when isPremium reported false before this
            // purchase. Repeated callbacks for a user who is already premium skip it.
            val wasPremium = isPremium(appContext)
            saveBoolean(appContext, "PREFERENCES_IS_PREMIUM", true)
            if (!wasPremium) {
                Logger2.log("restartAlarms")
                ReminderScheduler.restartAlarms(appContext)
            }
        } else if (purchase.a() == 0) {
            saveBoolean(DailyPositiveFocusApplication.contextHelper.context, "PREFERENCES_IS_PREMIUM", false)
        }
    }

    /**
     * Builds parameters for one product and offer, checks them, asks the client for a purchase
     * intent, and starts ProxyBillingActivity with it. Invalid parameter lists throw
     * IllegalArgumentException. Client-side failures are reported through client.v and client.A0
     * and end the flow without throwing.
     */
    fun launchPurchasingFlow(activity:Activity, productDetails:d_2, offerToken:String?) {
        Logger2.log("launchPurchasingFlow")
        // connected is set only by a successful setup in startPurchases; until then the user sees
        // a toast and nothing reaches the client.
        if(!this.connected){
            Toast.makeText (context, R.string.purchase_not_connected, Toast.LENGTH_LONG).show()
         return
        }
        Logger2.log("offer.offerToken: $offerToken")
        val builder = b_2.a_2.a_3()
        builder.a = productDetails
        // Whatever productDetails.a() supplies is overwritten on the next line, so the offer used
        // is always the offerToken argument, or "" when that is null.
        productDetails.a()?.apply {
            builder.b = this.a
        }
        builder.b = if(offerToken == null)""else offerToken
        c4_2.c(builder.a, "ProductDetails is required for constructing ProductDetailsParams.")
        c4_2.c(builder.b, "offerToken is required for constructing ProductDetailsParams.")
        // Only one entry is built. The type check below skips index 0, and the package check
        // compares that entry with itself.
        val productDetailsParamsList: List<b_2.a_2> =
            listOf(
                b_2.a_2(
                    builder
                )
            )
        val detailsList = ArrayList(productDetailsParamsList)
        val hasDetails = !detailsList.isEmpty()
        if (!hasDetails) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val firstDetailsParams = detailsList[0]
        for (i in 0 until detailsList.size) {
            val detailsParams = detailsList[i]
            if (detailsParams == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
            // play_pass_subs entries are exempt from the same-type rule. For example, subs
            // followed by play_pass_subs passes, while subs followed by inapp throws.
            if (i != 0 && detailsParams.a.d != firstDetailsParams.a.d && detailsParams.a.d != "play_pass_subs") {
                throw IllegalArgumentException("All products should have same ProductType.")
            }
        }
        val packageName = firstDetailsParams.a.b()
        for (detailsParams in detailsList) {
            // The package-name rule is skipped when either the first entry or the current entry is
            // play_pass_subs.
            if (firstDetailsParams.a.d != "play_pass_subs" && detailsParams.a.d != "play_pass_subs" && packageName != detailsParams.a.b()) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }
        val params = b_2()
        // params.a is true only when the first product's b() is non-empty. It is the one field
        // here that later counts as an extra parameter, and extra parameters require client.A.
        params.a = hasDetails && !detailsList[0].a.b().isEmpty()
        params.b = null
        params.c = null
        val subParamsHasAdditionalProduct = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(
            null
        )
        val containsOldSkuPurchaseInfo = !TextUtils.isEmpty(null)
        if (subParamsHasAdditionalProduct && containsOldSkuPurchaseInfo) {
            throw IllegalArgumentException(
                "Please provide Old SKU purchase information(token/id) or original external transaction id, not both."
            )
        }
        // The update block carries no token, no external id and zero for both c and d. As a
        // result, the bundle built later gets no prorationMode, oldSkuPurchaseToken or
        // originalExternalTransactionId keys.
        val oldSkuPurchaseInfo = b_2.b_3()
        oldSkuPurchaseInfo.a = null
        oldSkuPurchaseInfo.c = 0
        oldSkuPurchaseInfo.d = 0
        oldSkuPurchaseInfo.b = null
        params.d = oldSkuPurchaseInfo
        params.f = ArrayList()
        params.g = false
        params.e = i4_2.o(detailsList) // Product details params of the billing flow.
        val client = billingClient
        // Each failure is logged to the client and reported back as the flow result.
        val result: c_2 = run launch@{
            // Each failure report passes 2 as the second argument to ViewUtils.createResult, while
            // querySkuDetails uses 7. The first argument differs per case: 2 here, then 9, 18, 19,
            // 20, 21, 3, 4 and 5 below.
            if (!client.w0()) {
                client.v.h(ViewUtils.createResult(2, 2, f_2.j))
                client.A0(f_2.j)
                return@launch f_2.j
            }
            // params.f was set to an empty list above, so skuDetails is null and the
            // product-details entries in params.e drive the request.
            val skuDetailsList = ArrayList<SkuDetails>()
            skuDetailsList.addAll(params.f)
            val detailsParamsList = params.e
            val skuIterator = skuDetailsList.iterator()
            val skuDetails = if (skuIterator.hasNext()) skuIterator.next() else null
            val productIterator = detailsParamsList.listIterator(0)
            val productDetailsParams = if (productIterator.hasNext()) productIterator.next() else null
            if (skuDetails != null) {
                throw NullPointerException()
            }
            // The first entry of params.e supplies the product id and type passed to the callable;
            // the type also decides the subscription check below.
            val flowProductDetails = productDetailsParams!!.a
            val productId = flowProductDetails.c
            val productType = flowProductDetails.d
            // Subscriptions require client.y. Both products requested in querySkuDetails use type
            // subs, so purchases of those products pass through this gate.
            if (productType == "subs" && !client.y) {
                u_2.e("BillingClient", "Current client doesn't support subscriptions.")
                client.v.h(ViewUtils.createResult(9, 2, f_2.l))
                client.A0(f_2.l)
                return@launch f_2.l
            }
            val updateParams = params.d
            // Any non-default field counts as an extra parameter. Here only params.a can be set,
            // so a product whose b() is non-empty makes client.A necessary.
            val extraParamsPresent = !(params.b == null && params.c == null && updateParams.b == null
                    && updateParams.c == 0 && updateParams.d == 0 && !params.a && !params.g)
            if (extraParamsPresent && !client.A) {
                u_2.e("BillingClient", "Current client doesn't support extra params for buy intent.")
                client.v.h(ViewUtils.createResult(18, 2, f_2.f))
                client.A0(f_2.f)
                return@launch f_2.f
            }
            if (skuDetailsList.size > 1 && !client.E) {
                u_2.e("BillingClient", "Current client doesn't support multi-item purchases.")
                client.v.h(ViewUtils.createResult(19, 2, f_2.m))
                client.A0(f_2.m)
                return@launch f_2.m
            }
            // params.e always holds the one entry built above, so client.F is required for every
            // call.
            if (!detailsParamsList.isEmpty() && !client.F) {
                u_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                client.v.h(ViewUtils.createResult(20, 2, f_2.o))
                client.A0(f_2.o)
                return@launch f_2.o
            }
            val callable: Callable<*>
            // client.A chooses the request form: a z_2 callable carrying an option bundle and an
            // API version, or a u2.a0_2 callable with just the product id and type.
            if (client.A) {
                val enablePendingPurchases = client.B
                val enableAlternativeBilling = client.I
                val bundle = Bundle()
                bundle.putString("playBillingLibraryVersion", client.r)
                val subscriptionUpdateParams = params.d
                // d takes precedence over c for prorationMode, and when both are 0, as set above,
                // the key is omitted.
                if (subscriptionUpdateParams.d != 0) {
                    bundle.putInt("prorationMode", subscriptionUpdateParams.d)
                } else if (subscriptionUpdateParams.c != 0) {
                    bundle.putInt("prorationMode", subscriptionUpdateParams.c)
                }
                if (!TextUtils.isEmpty(params.b)) {
                    bundle.putString("accountId", params.b)
                }
                if (!TextUtils.isEmpty(params.c)) {
                    bundle.putString("obfuscatedProfileId", params.c)
                }
                if (params.g) {
                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList<String?>(null)))
                }
                if (!TextUtils.isEmpty(params.d.a)) {
                    bundle.putString("oldSkuPurchaseToken", params.d.a)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseId", null)
                }
                if (!TextUtils.isEmpty(params.d.b)) {
                    bundle.putString("originalExternalTransactionId", params.d.b)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("paymentsPurchaseParams", null)
                }
                // These two flags are copied from client.B and client.I, so the bundle reflects
                // how the client was configured.
                if (enablePendingPurchases) {
                    bundle.putBoolean("enablePendingPurchases", true)
                }
                if (enableAlternativeBilling) {
                    bundle.putBoolean("enableAlternativeBilling", true)
                }
                if (!skuDetailsList.isEmpty()) {
                    val skuDetailsTokens = ArrayList<String>()
                    ArrayList<String>()
                    ArrayList<String>()
                    ArrayList<String>()
                    ArrayList<String>()
                    val tokenIterator = skuDetailsList.iterator()
                    if (tokenIterator.hasNext()) {
                        Objects.requireNonNull(tokenIterator.next())
                        throw NullPointerException()
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (skuDetailsList.size > 1) {
                        val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                        val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                        if (1 < skuDetailsList.size) {
                            Objects.requireNonNull(skuDetailsList[1])
                            throw NullPointerException()
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                } else {
                    // Index 0 is the primary product, and only later indices go into
                    // additionalSkus and additionalSkuTypes. With one entry both lists stay empty
                    // and their keys are not added. Every entry contributes its offer token, while
                    // details.f and details.g are added only when non-empty.
                    val additionalSkus = ArrayList<String>(detailsParamsList.size - 1)
                    val additionalSkuTypes = ArrayList<String>(detailsParamsList.size - 1)
                    val skuDetailsTokens = ArrayList<String>()
                    val offerIdTokens = ArrayList<String>()
                    val serializedDocIds = ArrayList<String>()
                    for (i in 0 until detailsParamsList.size) {
                        val detailsParams = detailsParamsList[i]
                        val details = detailsParams.a
                        if (!details.f.isEmpty()) {
                            skuDetailsTokens.add(details.f)
                        }
                        offerIdTokens.add(detailsParams.b)
                        if (!TextUtils.isEmpty(details.g)) {
                            serializedDocIds.add(details.g)
                        }
                        if (i > 0) {
                            additionalSkus.add(detailsParamsList[i].a.c)
                            additionalSkuTypes.add(detailsParamsList[i].a.d)
                        }
                    }
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (!serializedDocIds.isEmpty()) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                    }
                    if (!additionalSkus.isEmpty()) {
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                }
                // Whenever the product branch ran, SKU_OFFER_ID_TOKEN_LIST is present, so client.C
                // is required for every purchase built from product details; without it the
                // failure is reported with reason 21.
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.C) {
                    client.v.h(ViewUtils.createResult(21, 2, f_2.n))
                    client.A0(f_2.n)
                    return@launch f_2.n
                }
                if (skuDetails != null) {
                    throw NullPointerException()
                }
                val hasPackageName: Boolean
                // hasPackageName records whether skuPackageName was put. It feeds the API version
                // choice below.
                if (!TextUtils.isEmpty(productDetailsParams.a.b())) {
                    bundle.putString("skuPackageName", productDetailsParams.a.b())
                    hasPackageName = true
                } else {
                    hasPackageName = false
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null)
                }
                // A PROXY_PACKAGE extra on the launching activity's intent is forwarded together
                // with that package's versionName. If the package is not installed, the version is
                // recorded as "package not found" and the flow continues.
                val intent = activity.intent
                if (intent == null) {
                    u_2.e("BillingClient", "Activity's intent is null.")
                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                    val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                    bundle.putString("proxyPackage", proxyPackage)
                    try {
                        bundle.putString(
                            "proxyPackageVersion",
                            client.u.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        bundle.putString("proxyPackageVersion", "package not found")
                    }
                }
                // The highest matching version wins, in the order F with product entries, then D
                // with a package name, then B. For example, F false, D true and hasPackageName
                // true gives 15.
                val apiVersion = if (client.F && !detailsParamsList.isEmpty()) 17
                else if (client.D && hasPackageName) 15
                else if (client.B) 9
                else 6
                callable = z_2(client, apiVersion, productId, productType, params, bundle)
            } else {
                callable = u2.a0_2(client, productId, productType)
            }
            // The callable goes to client.D0 with a 5000 ms limit and client.s. future.get then
            // blocks this non-suspending method for up to 5000 ms: a timeout or cancellation maps
            // to reason 4 and f_2.k, and any other exception maps to reason 5 and f_2.j.
            val future = client.D0(callable, 5000L, null, client.s)
            try {
                val buyIntentBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle
                // A non-zero response code from the returned bundle becomes a new result holding
                // that code and the bundle's debug message, and it is reported with reason 3.
                val responseCode = u_2.a(buyIntentBundle, "BillingClient")
                val debugMessage = u_2.c(buyIntentBundle, "BillingClient")
                if (responseCode != 0) {
                    u_2.e("BillingClient", "Unable to buy item, Error response code: $responseCode")
                    val errorResult = c_2()
                    errorResult.a = responseCode
                    errorResult.b = debugMessage
                    client.v.h(ViewUtils.createResult(3, 2, errorResult))
                    client.A0(errorResult)
                    return@launch errorResult
                }
                // On success the BUY_INTENT pending intent is placed in an explicit intent for
                // ProxyBillingActivity, started from the caller's activity, and the block then
                // yields f_2.i.
                val proxyIntent = Intent(activity, ProxyBillingActivity::class.java)
                proxyIntent.putExtra(
                    "BUY_INTENT",
                    buyIntentBundle.getParcelable<Parcelable>("BUY_INTENT") as PendingIntent?
                )
                activity.startActivity(proxyIntent)
            } catch (e: TimeoutException) {
                u_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                client.v.h(ViewUtils.createResult(4, 2, f_2.k))
                client.A0(f_2.k)
                return@launch f_2.k
            } catch (e: CancellationException) {
                u_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                client.v.h(ViewUtils.createResult(4, 2, f_2.k))
                client.A0(f_2.k)
                return@launch f_2.k
            } catch (e: Exception) {
                u_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                client.v.h(ViewUtils.createResult(5, 2, f_2.j))
                client.A0(f_2.j)
                return@launch f_2.j
            }
            f_2.i
        }
        // Only code 0 is logged here; every other result was already reported inside the block,
        // and the method returns nothing either way.
        if (result.a == 0) {
            Logger2.log("launchPurchasingFlow OK")
        }
    }

    /**
     * Requests details for two subs products and suspends until the CompletableDeferred gets a
     * value. It returns the list, or null when the list is null or empty; each failure branch
     * below hands the listener an empty list along with its result.
     */
    suspend fun querySkuDetails():List<d_2>? {
        val productList: ArrayList<e_2.b_2> = ArrayList<e_2.b_2>()
        val annualProduct = e_2.b_2.a_2()
        annualProduct.a = "affirmations_annual_offers"
        annualProduct.b = "subs"
        productList.add(annualProduct.a())
        val monthlyProduct = e_2.b_2.a_2()
        monthlyProduct.a = "monthly_affirmations"
        monthlyProduct.b = "subs"
        productList.add(monthlyProduct.a())
        val queryParamsBuilder = e_2.a_2()
        require(!productList.isEmpty()) { "Product list cannot be empty." }
        // Validation of the product type.
            val allProductTypes: MutableSet<String?> = HashSet<String?>()
            // play_pass_subs is left out of the type set so it can be mixed with one other type.
            // Here both products are subs, so the set holds exactly one entry and the require
            // passes.
            for (product in productList) {
                if ("play_pass_subs" != product.b) {
                    allProductTypes.add(product.b)
                }
            }
        require(allProductTypes.size <= 1) { "All products should be of the same product type." }
        queryParamsBuilder.a = i4_2.o(productList)

        // The query runs on Dispatchers.IO, and the coroutine suspends at await until the deferred
        // is completed.
        val skuDetailsResult: i_2 = withContext(Dispatchers.IO) {
            val client = billingClient
            val queryParams = e_2(queryParamsBuilder)
            val deferred = CompletableDeferred<i_2>(null)
            val listener = u2.f_2(deferred)
            if (!client.w0()) {
                client.v.h(ViewUtils.createResult(2, 7, f_2.j))
                listener.a(f_2.j, ArrayList<d_2>())
            } else if (client.F) {
                // The query is handed to client.D0 with a 30000 ms limit, w_2 and client.z0(). A
                // null return is reported with the result of client.B0 and reason 25.
                if (client.D0(v_2(client, queryParams, listener), 30000L, w_2(client, listener, 0), client.z0()) == null) {
                    val errorResult = client.B0()
                    client.v.h(ViewUtils.createResult(25, 7, errorResult))
                    listener.a(errorResult, ArrayList<d_2>())
                }
            } else {
                u_2.e("BillingClient", "Querying product details is not supported.")
                client.v.h(ViewUtils.createResult(20, 7, f_2.o))
                listener.a(f_2.o, ArrayList<d_2>())
            }
            deferred.await()
        }
        return if(skuDetailsResult.b.isNullOrEmpty()) null else skuDetailsResult.b
    }
    /**
     * Reconciles the premium flag with owned subscriptions. With code 0, each purchase goes
     * through handlePurchase, and an empty list clears PREFERENCES_IS_PREMIUM. A non-zero code
     * changes nothing, so a failed query keeps the last stored value.
     */
    fun onQueryPurchasesResponse(billingResult: c_2, purchases: List<Purchase>) {
        if (billingResult.a == 0) {
            var hasProductPurchased = false
            if (!purchases.isEmpty()){
                for (purchase in purchases) {
                    // The flag is set for any purchase, whatever its state. For example, a lone
                    // purchase whose state is neither 0 nor 1 blocks the clearing below, and
                    // handlePurchase leaves the stored value as it was.
                    hasProductPurchased = true
                    runBlocking {
                        handlePurchase(purchase)
                    }
                }
            }

            if (!hasProductPurchased) {
                saveBoolean(
                    DailyPositiveFocusApplication.contextHelper.context,
                    "PREFERENCES_IS_PREMIUM",
                    false
                 )
            }
        }
    }

    /**
     * started is set by the first startPurchases call and never cleared in this class, so after
     * that every disconnect leads to a reconnect.
     */
    var started =false
    /**
     * Becomes true only after a setup result with code 0 and false again on disconnect;
     * launchPurchasingFlow refuses to run while it is false.
     */
    var connected = false
    /**
     * Created once with this manager passed in. startPurchases reuses the same instance on every
     * reconnect.
     */
    var billingClient = a_2(context, this)

     /**
      * Starts the client connection. The setup callback a() queries owned subs purchases on
      * success, and b() handles disconnection.
      */
     fun startPurchases(){
        Logger2.log("starPurchases")
        started = true
        billingClient.y0(object : g_2 {
            override fun a(billingResult: c_2) {
                Logger2.log("onBillingSetupFinished BillingClient.BillingResponseCode.OK = %b", billingResult.a == 0)
                if (billingResult.a == 0) {
                    connected = true
                    val queryParamsBuilder = l_2.a_2()
                    queryParamsBuilder.a = "subs"
                    // Only subs purchases are queried, matching the product type used in
                    // querySkuDetails, and the answer goes to onQueryPurchasesResponse.
                    billingClient.x0(
                        l_2(queryParamsBuilder)
                    ) { p0, p1 ->
                        onQueryPurchasesResponse(p0, p1)
                    }
                }
            }
            // The reconnect goes through GlobalScope, so it is not tied to any screen's lifecycle.
            // It is launched again on each disconnect for as long as started stays true.
            override fun b() {
                connected = false
                if (started) {
                    Logger2.log("onBillingServiceDisconnected")
                    // Reconnect from the main thread.
                    GlobalScope.launch(Dispatchers.Main) { startPurchases() }
                }
            }
        })
    }

}
