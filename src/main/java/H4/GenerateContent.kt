/*
 * Maps the minified H4 names to ML Kit GenAI Prompt's types: b_2 the caches, c_2 a candidate, d_2 a
 * token count, e_2 a prefix-cache request, f_2 a request builder, g_2 a request, h_2 a response,
 * i_2 the model options, k_2 a text part and j the text part of a string.
 */
package H4

typealias b_2 = com.google.mlkit.genai.prompt.Caches
typealias c_2 = com.google.mlkit.genai.prompt.Candidate
typealias d_2 = com.google.mlkit.genai.prompt.CountTokensResponse
typealias e_2 = com.google.mlkit.genai.prompt.PrefixCacheRequest
typealias f_2 = com.google.mlkit.genai.prompt.GenerateContentRequest.Builder
typealias g_2 = com.google.mlkit.genai.prompt.GenerateContentRequest
typealias h_2 = com.google.mlkit.genai.prompt.GenerateContentResponse
typealias i_2 = com.google.mlkit.genai.prompt.GenerationConfig
typealias k_2 = com.google.mlkit.genai.prompt.TextPart

fun j(text: String) = com.google.mlkit.genai.prompt.TextPart(text)
