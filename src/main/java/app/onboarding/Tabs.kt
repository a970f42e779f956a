/*
 * The tabs of Home's bottom bar, the sections of the tools screen, the ways to add a meal and the
 * tabs of the social feed.
 */
package app.onboarding

enum class MainTab { Plan, Social, Progress, Coach }

enum class ToolsSection { Plans, Shopping, Fasting, News, About }

/** How a meal is added from the entry sheet. */
enum class ScanMode { Scan, Photo, Barcode, Recipes, List, Search, Voice, Camera, Gallery }

enum class SocialTab { Ranking, Groups, Clubs, Challenges }
