/*
 * Stand-in for Play services' code scanner (Play services and a camera are not on this host). In
 * place of the camera screen it shows a plain dialog where the digits a camera would read are
 * typed; it reports a code only when its length and GS1 check digit make it an EAN-13, UPC-A or
 * EAN-8 of a format the options ask for, as the scanner only recognises such codes. Dismissing
 * the dialog cancels the scan.
 */
package com.google.mlkit.vision.codescanner

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.graphics.Rect
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.OptionalModuleApi
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource

class GmsBarcodeScannerOptions private constructor(internal val formats: Set<Int>) {
    class Builder {
        private var formats = emptySet<Int>()

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int) = apply { formats = setOf(format) + moreFormats.toSet() }

        fun build() = GmsBarcodeScannerOptions(formats)
    }
}

interface GmsBarcodeScanner : OptionalModuleApi {
    fun startScan(): Task<Barcode>
}

object GmsBarcodeScanning {
    @JvmStatic
    fun getClient(context: Context, options: GmsBarcodeScannerOptions): GmsBarcodeScanner = TypedCodeScanner(context, options)
}

private class TypedCodeScanner(private val context: Context, private val options: GmsBarcodeScannerOptions) : GmsBarcodeScanner {
    override fun getOptionalFeatures(): Array<Feature> = emptyArray()

    override fun startScan(): Task<Barcode> {
        val cancellation = CancellationTokenSource()
        val result = TaskCompletionSource<Barcode>(cancellation.token)
        val field = EditText(context).apply { inputType = InputType.TYPE_CLASS_NUMBER }
        val dialog = AlertDialog.Builder(context)
            .setTitle("Código de barras")
            .setView(field)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val code = field.text.toString()
                result.trySetResult(Barcode(TypedCode(code, formatOf(code)!!)))
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
            .setOnCancelListener { cancellation.cancel() }
            .show()
        val ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        ok.isEnabled = false
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                ok.isEnabled = formatOf(s.toString()) != null
            }
        })
        return result.task
    }

    private fun formatOf(code: String): Int? {
        val format = when (code.length) {
            13 -> Barcode.FORMAT_EAN_13
            12 -> Barcode.FORMAT_UPC_A
            8 -> Barcode.FORMAT_EAN_8
            else -> return null
        }
        if (!code.all { it in '0'..'9' } || (options.formats.isNotEmpty() && format !in options.formats)) return null
        // GS1 check digit: weights 3 and 1 alternate from the digit next to it.
        val sum = code.dropLast(1).reversed().withIndex().sumOf { (i, c) -> (c - '0') * if (i % 2 == 0) 3 else 1 }
        return format.takeIf { (10 - sum % 10) % 10 == code.last() - '0' }
    }
}

private class TypedCode(private val code: String, private val format: Int) : BarcodeSource {
    override fun getFormat() = format
    override fun getValueType() = Barcode.TYPE_PRODUCT
    override fun getRawValue() = code
    override fun getDisplayValue() = code
    override fun getRawBytes() = code.toByteArray()
    override fun getBoundingBox(): Rect? = null
    override fun getCornerPoints(): Array<Point>? = null
    override fun getCalendarEvent(): Barcode.CalendarEvent? = null
    override fun getContactInfo(): Barcode.ContactInfo? = null
    override fun getDriverLicense(): Barcode.DriverLicense? = null
    override fun getEmail(): Barcode.Email? = null
    override fun getGeoPoint(): Barcode.GeoPoint? = null
    override fun getPhone(): Barcode.Phone? = null
    override fun getSms(): Barcode.Sms? = null
    override fun getUrl(): Barcode.UrlBookmark? = null
    override fun getWifi(): Barcode.WiFi? = null
}
