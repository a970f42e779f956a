/*
 * The analyzer that ImageLabelTask reads its context from: the app's LocalDb.
 */
package app.analysis

typealias ImageAnalyzer = app.onboarding.LocalDb
