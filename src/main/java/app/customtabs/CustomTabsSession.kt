/*
 * Serves several roles through three untyped fields whose meaning depends on the role: building a
 * custom-tabs view intent, reading a QR code's format, version and mask from a bit matrix, and
 * reading HTTP responses through an exchange codec. Each method casts the fields to the types its
 * role needs, so it must only be called on an instance whose fields hold those types, or the cast
 * throws. readFormatInfo caches its result in holder and readVersionInfo caches in extra, and
 * applyMask does nothing until readFormatInfo has stored a result.
 */
package app.customtabs

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import app.barcode.DecodeException
import app.browser.ActivityOptionsHelper
import app.browser.ActivityOptionsHelper34
import app.browser.CustomTabsSessionHolder
import app.browser.LanguageHelper
import app.cards.CardDelegate
import app.http.HttpCall
import app.http.TunnelStream
import app.lists.ListBuilder
import app.matrix.BitMatrix
import app.qrcode.DataMask
import app.qrcode.FormatInformation
import app.qrcode.Version
import app.response.HttpResponse
import app.session.SessionCallback
import app.tables.MaskTables
import connection.ExchangeCodec
import java.io.IOException

class CustomTabsSession {

    private var target: Any? = null     // intent / context / matrix / call
    private var extra: Any? = null      // builder / name / version
    private var holder: Any? = null     // options / callback / format info / codec
    /**
     * Besides the instant-apps extra, this flag makes readModuleBit swap x and y, and
     * recordFailure sets it to true.
     */
    private var enableInstantApps: Boolean = false

    constructor() {
        this.target = Intent(Intent.ACTION_VIEW)
        this.extra = ListBuilder(22)
        this.enableInstantApps = true
    }

    constructor(session: CustomTabsSessionHolder?) {
        this.target = Intent(Intent.ACTION_VIEW)
        this.extra = ListBuilder(22)
        this.enableInstantApps = true

        // With a holder, the intent is tied to the package of the holder's component and carries
        // its callback binder under the session key; with null, it stays unbound.
        session?.let {
            val size = it.componentName
            (target as Intent).setPackage(size.getPackageName())

            val callback = it.callbackBinder
            val data = Bundle()
            data.putBinder("android.support.customtabs.extra.SESSION", callback)
            (target as Intent).putExtras(data)
        }
    }

    /**
     * Here target holds a Context rather than an Intent, so buildIntent cannot run on such an
     * instance.
     */
    constructor(
        context: Context,
        intent: String?,
        callback: SessionCallback,
        mask: Boolean
    ) {

        this.target = context
        this.extra = intent
        this.holder = callback
        this.enableInstantApps = mask
    }

    constructor(ignored: Int)

    fun buildIntent(): CardDelegate {
        val intent = target as Intent
        val intent2 = intent

        // The key is added only when absent, so a binder put there by the holder constructor is
        // not overwritten with null.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            val sessionBundle = Bundle()
            sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null)
            intent2.putExtras(sessionBundle)
        }

        intent2.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", this.enableInstantApps)
        intent2.putExtras(Bundle())
        intent2.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)

        // From API 24, Accept-Language goes into the browser headers bundle unless the language
        // string is empty or the bundle already has that key.
        if (Build.VERSION.SDK_INT >= 24) {
            val languageHeader = LanguageHelper.getAcceptLanguage()

            if (!TextUtils.isEmpty(languageHeader)) {
                val browserHeaders = if (intent2.hasExtra("com.android.browser.headers")) {
                    intent2.getBundleExtra("com.android.browser.headers")!!
                } else {
                    Bundle()
                }

                if (!browserHeaders.containsKey("Accept-Language")) {
                    browserHeaders.putString("Accept-Language", languageHeader)
                    intent2.putExtra("com.android.browser.headers", browserHeaders)
                }
            }
        }

        // From API 34, options are created lazily into holder with identity sharing off; below
        // that, a null holder gives a null options bundle.
        if (Build.VERSION.SDK_INT >= 34) {

            if (this.holder == null) {
                this.holder = ActivityOptionsHelper.create()
            }

            ActivityOptionsHelper34.setShareIdentity(this.holder as ActivityOptions, false)
        }

        val options = this.holder as ActivityOptions?
        val optionsBundle = options?.toBundle()

        return CardDelegate(12, intent2, optionsBundle)
    }

    /**
     * A non-null response is tagged with this session, and null is passed through; an IOException
     * is recorded before being rethrown unchanged.
     */
    @Throws(IOException::class)
    fun openConnection(earlyStop: Boolean): HttpResponse? {

        try {
            var response = (this.holder as ExchangeCodec).readResponseHeaders(earlyStop)

            if (response != null) {
                response.session = this
            }

            return response

        } catch (e: IOException) {
            recordFailure(e)
            throw e
        }
    }

    /**
     * Appends one module as the lowest bit, reading (y, x) when the flag is set; e.g. currentByte
     * 5 (101) with a set module gives 11 (1011), and with an unset module gives 10.
     */
    fun readModuleBit(x: Int, y: Int, currentByte: Int): Int {
        val matrix = target as BitMatrix
        val isSet = if (this.enableInstantApps) matrix.get(y, x) else matrix.get(x, y)
        return if (isSet) (currentByte shl 1) or 1 else currentByte shl 1
    }

    fun getTunnelConnection(): TunnelStream {
        val stream = (this.holder as ExchangeCodec).getStreamHandle()
        return stream as? TunnelStream ?: throw IllegalStateException("no connection for CONNECT tunnels")
    }

    @Throws(DecodeException::class)
    fun readFormatInfo(): FormatInformation {
        val cachedInfo = this.holder as FormatInformation?
        if (cachedInfo != null) return cachedInfo

        var currentByte6 = 0
        var currentByte8 = 0

        // First copy, 6 + 3 + 6 = 15 bits: (0..5, 8), then (7, 8), (8, 8), (8, 7), then (8, 5..0).
        for (i in 0..5) {
            currentByte6 = this.readModuleBit(i, 8, currentByte6)
        }
        currentByte6 = this.readModuleBit(7, 8, currentByte6)
        currentByte6 = this.readModuleBit(8, 8, currentByte6)
        currentByte6 = this.readModuleBit(8, 7, currentByte6)

        for (i in 5 downTo 0) {
            currentByte6 = this.readModuleBit(8, i, currentByte6)
        }

        val dim = (target as BitMatrix).dimension

        // Second copy, 7 + 8 = 15 bits from the far edges; for dim 21 it reads (8, 20..14) and
        // then (13..20, 8).
        for (i in dim - 1 downTo dim - 7) {
            currentByte8 = this.readModuleBit(8, i, currentByte8)
        }
        for (i in dim - 8 until dim) {
            currentByte8 = this.readModuleBit(i, 8, currentByte8)
        }

        var formatInfo = FormatInformation.decode(currentByte6, currentByte8)
        // When neither copy decodes, both are retried after XOR with the same constant.
        formatInfo = formatInfo ?: FormatInformation.decode(
            currentByte6 xor 0x5412,
            currentByte8 xor 0x5412
        )

        // After a failed decode holder stays null, so the next call reads the matrix again.
        this.holder = formatInfo
        return formatInfo ?: throw DecodeException.create()
    }

    @Throws(DecodeException::class)
    fun readVersionInfo(): Version {
        val cachedVersion = this.extra as Version?
        if (cachedVersion != null) return cachedVersion

        val dim = (target as BitMatrix).dimension
        // Size and version follow dim = 4v + 17, e.g. 21 gives 1 and 45 gives 7; versions up to 6
        // return without caching.
        val versionNumber = (dim - 17) / 4

        if (versionNumber <= 6) {
            return Version.forVersionNumber(versionNumber)
        }

        // Reads 18 bits, six rows of three modules at dim-11 to dim-9.
        var currentByteA = 0
        val start = dim - 11

        for (i in 5 downTo 0) {
            for (j in dim - 9 downTo start) {
                currentByteA = this.readModuleBit(j, i, currentByteA)
            }
        }

        var version = Version.decodeVersion(currentByteA)

        // A version is accepted only if its size matches, e.g. version 7 needs dim 45; otherwise
        // the transposed block is tried, and DecodeException is thrown if it fails too.
        if (version != null && version.versionNumber * 4 + 17 == dim) {
            this.extra = version
            return version
        }

        var currentByteB = 0

        for (i in 5 downTo 0) {
            for (j in dim - 9 downTo start) {
                currentByteB = this.readModuleBit(i, j, currentByteB)
            }
        }

        version = Version.decodeVersion(currentByteB)

        if (version != null && version.versionNumber * 4 + 17 == dim) {
            this.extra = version
            return version
        } else {
            throw DecodeException.create()
        }
    }

    /**
     * The format's mask index picks a pattern from MaskTables.forLevel(8), and each module the
     * pattern marks is flipped in place.
     */
    fun applyMask() {
        val formatInfo = this.holder as FormatInformation?

        if (formatInfo != null) {
            val dataMask = formatInfo.dataMaskIndex
            val maskPattern = MaskTables.forLevel(8)[dataMask]
            val matrix = target as BitMatrix
            val dim = matrix.dimension

            for (y in 0 until dim) {
                for (x in 0 until dim) {
                    if (DataMask.isMasked(maskPattern, y, x)) {
                        matrix.flip(x, y)
                    }
                }
            }
        }
    }

    /**
     * Used by openConnection and handleIoError; the error goes to the codec's stream handle
     * together with the call held in target.
     */
    fun recordFailure(e: IOException) {
        this.enableInstantApps = true
        val stream = (this.holder as ExchangeCodec).getStreamHandle()
        val call = target as HttpCall
        stream.reportFailure(call, e)
    }

    /**
     * A null error skips recording; the call passes traceOrNull before timeout when it builds the
     * returned exception.
     */
    fun handleIoError(e: IOException?, timeout: Boolean = false, traceOrNull: Boolean = false): IOException {
        val call = target as HttpCall
        e?.let { recordFailure(it) }
        return call.toFailure(this, traceOrNull, timeout, e)
    }
}
