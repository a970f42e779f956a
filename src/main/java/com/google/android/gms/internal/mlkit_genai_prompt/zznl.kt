/*
 * Turns download callbacks into DownloadStatus values on a producer channel. trySend never
 * suspends, and a failed send is ignored. Completion and failure also close the channel.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.DownloadCallback
import com.google.mlkit.genai.common.DownloadStatus
import com.google.mlkit.genai.common.GenAiException

import kotlinx.coroutines.channels.ProducerScope

internal class zznl(private val zza: ProducerScope<DownloadStatus>) :
  DownloadCallback {
  override fun onDownloadStarted(bytesToDownload: Long) {
    zza.trySend(DownloadStatus.DownloadStarted(bytesToDownload))
  }

  override fun onDownloadProgress(totalBytesDownloaded: Long) {
    zza.trySend(DownloadStatus.DownloadProgress(totalBytesDownloaded))
  }

  override fun onDownloadCompleted() {
    zza.trySend(DownloadStatus.DownloadCompleted)
    zza.close(null)
  }

  override fun onDownloadFailed(exception: GenAiException) {
    zza.trySend(DownloadStatus.DownloadFailed(exception))
    // The status is sent first because a closed channel rejects later sends; the exception then
    // reaches the channel's consumers.
    zza.close(exception)
  }
}
