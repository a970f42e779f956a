/*
 * Stand-in for ML Kit GenAI's common types (not served here): the exception, the streaming and
 * download callbacks and the download status, with the members the prompt files use.
 */
package com.google.mlkit.genai.common

class GenAiException(val errorCode: Int, message: String?, cause: Throwable?) : Exception(message, cause)

fun interface StreamingCallback {
    fun onNewText(text: String)
}

interface DownloadCallback {
    fun onDownloadStarted(bytesToDownload: Long)

    fun onDownloadProgress(totalBytesDownloaded: Long)

    fun onDownloadCompleted()

    fun onDownloadFailed(exception: GenAiException)
}

sealed class DownloadStatus {
    class DownloadStarted(val bytesToDownload: Long) : DownloadStatus()

    class DownloadProgress(val totalBytesDownloaded: Long) : DownloadStatus()

    object DownloadCompleted : DownloadStatus()

    class DownloadFailed(val e: GenAiException) : DownloadStatus()
}
