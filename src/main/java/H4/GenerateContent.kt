/*
 * Maps the minified H4 names to ML Kit GenAI Prompt's types: c_2 a candidate, d_2 a token count,
 * g_2 a request, h_2 a response, i_2 the model options and k_2 a text part.
 */
package H4

typealias c_2 = com.google.mlkit.genai.prompt.Candidate
typealias d_2 = com.google.mlkit.genai.prompt.CountTokensResponse
typealias g_2 = com.google.mlkit.genai.prompt.GenerateContentRequest
typealias h_2 = com.google.mlkit.genai.prompt.GenerateContentResponse
typealias i_2 = com.google.mlkit.genai.prompt.GenerationConfig
typealias k_2 = com.google.mlkit.genai.prompt.TextPart
