/*
 * Stand-in for ML Kit GenAI Prompt's request and response types (not served here), with the
 * members under the names the prompt files read: a request's prefix a and text b, a response's
 * candidates a, a candidate's text a and finish reason b, and a token count.
 */
package com.google.mlkit.genai.prompt

class TextPart(@JvmField val a: String)

class GenerateContentRequest(@JvmField val a: TextPart?, @JvmField val b: TextPart) {
    /** Holds the prompt prefix a request is built with. */
    class Builder {
        @JvmField var a: TextPart? = null
    }
}

/** A request to cache a prompt prefix: its name and text. */
class PrefixCacheRequest(@JvmField val a: String, @JvmField val b: TextPart)

/** The model's prefix caches. */
class Caches

class Candidate(@JvmField val a: String, @JvmField val b: Int?)

class GenerateContentResponse(@JvmField val a: List<Candidate>)

class CountTokensResponse(val totalTokens: Int)

/** The options a model is created with. */
class GenerationConfig
