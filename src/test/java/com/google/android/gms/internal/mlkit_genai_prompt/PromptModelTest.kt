/*
 * Checks the model zzou built with a default GenerationConfig: its status code, a token count, a
 * reversed-word answer, streamed pieces and the refusal of an overlong prompt.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.mlkit.genai.common.GenAiException
import com.google.mlkit.genai.prompt.GenerateContentRequest
import com.google.mlkit.genai.prompt.GenerateContentResponse
import com.google.mlkit.genai.prompt.GenerationConfig
import com.google.mlkit.genai.prompt.TextPart
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PromptModelTest {
    private val model = zzou(GenerationConfig())

    @Test
    fun theModelReportsItselfCountsAnswersAndStreams() = runBlocking {
        assertEquals(3, model.checkStatus())
        // Four words count as four tokens, one token a word.
        assertEquals(4, model.countTokens(GenerateContentRequest(null, TextPart("una dos tres cuatro"))).totalTokens)
        assertEquals("cuatro tres dos una", model.generateContent("una dos tres cuatro").a.single().a)
        val pieces = model.generateContentStream("a b c").toList().map { (it as GenerateContentResponse).a.single() }
        // Streaming "a b c" yields the pieces "c", " b" and " a". The flow's final element is the
        // finished response, whose finish reason b is 0 because no word was cut.
        assertEquals("c b a", pieces.dropLast(1).joinToString("") { it.a })
        assertEquals(0, pieces.last().b)
    }

    @Test
    fun aPromptOverThirtyTwoThousandCharactersIsRefused() {
        // 32001 characters is one over the limit the test's name gives.
        val error = assertThrows(GenAiException::class.java) { runBlocking { model.generateContent("x".repeat(32001)) } }
        assertEquals(12, error.errorCode)
    }
}
