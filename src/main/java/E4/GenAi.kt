/*
 * Maps the minified E4 names to ML Kit GenAI's common types: a_2 the download callback, g_2 the
 * exception and h_2 the streaming callback.
 */
package E4

typealias a_2 = com.google.mlkit.genai.common.DownloadCallback
typealias g_2 = com.google.mlkit.genai.common.GenAiException
typealias h_2 = com.google.mlkit.genai.common.StreamingCallback
