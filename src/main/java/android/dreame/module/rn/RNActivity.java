package android.dreame.module.rn;

/**
 * Uses all launch behavior from BaseReactActivity unchanged.
 */
public class RNActivity extends BaseReactActivity {
}
