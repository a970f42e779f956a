/*
 * The tabs of Home's bottom bar, the sections of the tools screen and the tabs of the social feed.
 */
package app.onboarding

enum class MainTab { Plan, Social, Progress, Coach }

enum class ToolsSection { Plans, Shopping, Fasting, News, About }

enum class SocialTab { Ranking, Groups, Clubs, Challenges }
