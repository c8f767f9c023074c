package widget.kit.ui.core.base.progress;

/**
 * The data a target-achievement view is given (its values are set through the view's setters).
 */
public class TargetAchievementData {
}
