package onboarding

/**
 * A page of the onboarding pager that has a step: the activity stores it and logs its screen.
 */
interface PageCountProvider {
    val pageCount: Int
}
