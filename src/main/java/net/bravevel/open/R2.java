/*
 * Declares integer constants for app resources, grouped into nested classes by resource kind, so
 * other code can name a resource instead of writing its raw number. Each constant is a
 * compile-time constant tagged with the matching support annotation. Lint checks that read these
 * annotations can then flag an ID of one kind passed where another kind is expected. Most groups
 * hold hexadecimal IDs that count upward from 0x...0001 in declaration order, while the styleable
 * group holds small zero-based indices. There are no methods or mutable state, and every member is
 * read statically.
 */
package net.bravevel.open;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.annotation.StyleableRes;

/**
 * Every field is a static final int with a constant initializer, so the Java compiler inlines its
 * value into each class that reads it, and a changed value only reaches those callers once they
 * are recompiled. The same property lets these fields serve as switch case labels and as
 * annotation arguments, which non-constant fields could not.
 */
public final class R2 {
    /**
     * The value is the ID of a boolean resource, not the boolean itself, so 0x7f050001 must be
     * resolved through a resources lookup before it means true or false.
     */
    public final static class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f050001;
    }

    /**
     * Seven color IDs run from 0x7f060001 to 0x7f060007, one per field in declaration order. Each
     * group uses its own upper digits (0x7f06 here) and its own counter. That is why no value
     * outside the styleable group repeats anywhere in this file, and why callers can compare these
     * IDs by value.
     */
    public final static class color {
        @ColorRes
        public static final int notification_action_color_filter = 0x7f060001;
        @ColorRes
        public static final int notification_icon_bg_color = 0x7f060002;
        @ColorRes
        public static final int notification_material_background_media_default_color = 0x7f060003;
        @ColorRes
        public static final int primary_text_default_material_dark = 0x7f060004;
        @ColorRes
        public static final int ripple_material_light = 0x7f060005;
        @ColorRes
        public static final int secondary_text_default_material_dark = 0x7f060006;
        @ColorRes
        public static final int secondary_text_default_material_light = 0x7f060007;
    }

    /**
     * Twenty dimension IDs run from 0x7f070001 to 0x7f070014. The counter is hexadecimal, so after
     * 0x7f070009 come 0x7f07000a to 0x7f07000f, and the twentieth field,
     * notification_top_pad_large_text, ends in 0x14, which is 20 in decimal.
     */
    public final static class dimen {
        @DimenRes
        public static final int compat_button_inset_horizontal_material = 0x7f070001;
        @DimenRes
        public static final int compat_button_inset_vertical_material = 0x7f070002;
        @DimenRes
        public static final int compat_button_padding_horizontal_material = 0x7f070003;
        @DimenRes
        public static final int compat_button_padding_vertical_material = 0x7f070004;
        @DimenRes
        public static final int compat_control_corner_material = 0x7f070005;
        @DimenRes
        public static final int notification_action_icon_size = 0x7f070006;
        @DimenRes
        public static final int notification_action_text_size = 0x7f070007;
        @DimenRes
        public static final int notification_big_circle_margin = 0x7f070008;
        @DimenRes
        public static final int notification_content_margin_start = 0x7f070009;
        @DimenRes
        public static final int notification_large_icon_height = 0x7f07000a;
        @DimenRes
        public static final int notification_large_icon_width = 0x7f07000b;
        @DimenRes
        public static final int notification_main_column_padding_top = 0x7f07000c;
        @DimenRes
        public static final int notification_media_narrow_margin = 0x7f07000d;
        @DimenRes
        public static final int notification_right_icon_size = 0x7f07000e;
        @DimenRes
        public static final int notification_right_side_padding_top = 0x7f07000f;
        @DimenRes
        public static final int notification_small_icon_background_padding = 0x7f070010;
        @DimenRes
        public static final int notification_small_icon_size_as_large = 0x7f070011;
        @DimenRes
        public static final int notification_subtext_size = 0x7f070012;
        @DimenRes
        public static final int notification_top_pad = 0x7f070013;
        @DimenRes
        public static final int notification_top_pad_large_text = 0x7f070014;
    }

    /**
     * Twelve drawable IDs run from 0x7f080001 to 0x7f08000c, where 0xc is 12, so the last field,
     * notify_panel_notification_icon_bg, closes the sequence with no gaps.
     */
    public final static class drawable {
        @DrawableRes
        public static final int notification_action_background = 0x7f080001;
        @DrawableRes
        public static final int notification_bg = 0x7f080002;
        @DrawableRes
        public static final int notification_bg_low = 0x7f080003;
        @DrawableRes
        public static final int notification_bg_low_normal = 0x7f080004;
        @DrawableRes
        public static final int notification_bg_low_pressed = 0x7f080005;
        @DrawableRes
        public static final int notification_bg_normal = 0x7f080006;
        @DrawableRes
        public static final int notification_bg_normal_pressed = 0x7f080007;
        @DrawableRes
        public static final int notification_icon_background = 0x7f080008;
        @DrawableRes
        public static final int notification_template_icon_bg = 0x7f080009;
        @DrawableRes
        public static final int notification_template_icon_low_bg = 0x7f08000a;
        @DrawableRes
        public static final int notification_tile_bg = 0x7f08000b;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 0x7f08000c;
    }

    public final static class id {
        @IdRes
        public static final int action0 = 0x7f0b0001;
        @IdRes
        public static final int action_container = 0x7f0b0002;
        @IdRes
        public static final int action_divider = 0x7f0b0003;
        @IdRes
        public static final int action_image = 0x7f0b0004;
        @IdRes
        public static final int action_text = 0x7f0b0005;
        @IdRes
        public static final int actions = 0x7f0b0006;
        @IdRes
        public static final int async = 0x7f0b0007;
        @IdRes
        public static final int blocking = 0x7f0b0008;
        @IdRes
        public static final int bottom = 0x7f0b0009;
        @IdRes
        public static final int cancel_action = 0x7f0b000a;
        @IdRes
        public static final int chronometer = 0x7f0b000b;
        @IdRes
        public static final int end = 0x7f0b000c;
        @IdRes
        public static final int end_padder = 0x7f0b000d;
        @IdRes
        public static final int forever = 0x7f0b000e;
        @IdRes
        public static final int icon = 0x7f0b000f;
        @IdRes
        public static final int icon_group = 0x7f0b0010;
        @IdRes
        public static final int info = 0x7f0b0011;
        @IdRes
        public static final int italic = 0x7f0b0012;
        @IdRes
        public static final int left = 0x7f0b0013;
        @IdRes
        public static final int line1 = 0x7f0b0014;
        @IdRes
        public static final int line3 = 0x7f0b0015;
        @IdRes
        public static final int media_actions = 0x7f0b0016;
        @IdRes
        public static final int none = 0x7f0b0017;
        @IdRes
        public static final int normal = 0x7f0b0018;
        @IdRes
        public static final int notification_background = 0x7f0b0019;
        @IdRes
        public static final int notification_main_column = 0x7f0b001a;
        @IdRes
        public static final int notification_main_column_container = 0x7f0b001b;
        @IdRes
        public static final int right = 0x7f0b001c;
        @IdRes
        public static final int right_icon = 0x7f0b001d;
        @IdRes
        public static final int right_side = 0x7f0b001e;
        @IdRes
        public static final int start = 0x7f0b001f;
        @IdRes
        public static final int status_bar_latest_event_content = 0x7f0b0020;
        @IdRes
        public static final int tag_transition_group = 0x7f0b0021;
        @IdRes
        public static final int text = 0x7f0b0022;
        @IdRes
        public static final int text2 = 0x7f0b0023;
        @IdRes
        public static final int time = 0x7f0b0024;
        @IdRes
        public static final int title = 0x7f0b0025;
        @IdRes
        public static final int top = 0x7f0b0026;
    }

    /**
     * Only the lookup IDs are stored here. Thus status_bar_notification_info_maxnum being
     * 0x7f0c0002 says nothing about the integer it refers to, and cancel_button_image_alpha at
     * 0x7f0c0001 is likewise not an alpha value.
     */
    public final static class integer {
        @IntegerRes
        public static final int cancel_button_image_alpha = 0x7f0c0001;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 0x7f0c0002;
    }

    /**
     * Fifteen layout IDs run from 0x7f0e0001 to 0x7f0e000f, where 0xf is 15. Each is a reference
     * to pass to an inflating call, not a view or a view ID from the id group.
     */
    public final static class layout {
        @LayoutRes
        public static final int notification_action = 0x7f0e0001;
        @LayoutRes
        public static final int notification_action_tombstone = 0x7f0e0002;
        @LayoutRes
        public static final int notification_media_action = 0x7f0e0003;
        @LayoutRes
        public static final int notification_media_cancel_action = 0x7f0e0004;
        @LayoutRes
        public static final int notification_template_big_media = 0x7f0e0005;
        @LayoutRes
        public static final int notification_template_big_media_custom = 0x7f0e0006;
        @LayoutRes
        public static final int notification_template_big_media_narrow = 0x7f0e0007;
        @LayoutRes
        public static final int notification_template_big_media_narrow_custom = 0x7f0e0008;
        @LayoutRes
        public static final int notification_template_custom_big = 0x7f0e0009;
        @LayoutRes
        public static final int notification_template_icon_group = 0x7f0e000a;
        @LayoutRes
        public static final int notification_template_lines_media = 0x7f0e000b;
        @LayoutRes
        public static final int notification_template_media = 0x7f0e000c;
        @LayoutRes
        public static final int notification_template_media_custom = 0x7f0e000d;
        @LayoutRes
        public static final int notification_template_part_chronometer = 0x7f0e000e;
        @LayoutRes
        public static final int notification_template_part_time = 0x7f0e000f;
    }

    /**
     * Two string IDs; turning one into text needs a lookup such as Resources.getString with the
     * ID, since the int itself holds no characters.
     */
    public final static class string {
        @StringRes
        public static final int app_name = 0x7f140001;
        @StringRes
        public static final int status_bar_notification_info_overflow = 0x7f140002;
    }

    public final static class style {
        @StyleRes
        public static final int TextAppearance_Compat_Notification = 0x7f150001;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Info = 0x7f150002;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f150003;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f150004;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f150005;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Media = 0x7f150006;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Time = 0x7f150007;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f150008;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Title = 0x7f150009;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f15000a;
        @StyleRes
        public static final int Widget_Compat_NotificationActionContainer = 0x7f15000b;
        @StyleRes
        public static final int Widget_Compat_NotificationActionText = 0x7f15000c;
        @StyleRes
        public static final int Widget_Support_CoordinatorLayout = 0x7f15000d;
    }

    /**
     * Eighteen attribute IDs run from 0x7f040001 to 0x7f040012, where 0x12 is 18. These are full
     * IDs, while the styleable constants with matching suffixes are indices. For example,
     * fontProviderAuthority here is 0x7f040003, but FontFamily_fontProviderAuthority is 0, so one
     * cannot stand in for the other.
     */
    public final static class attr {
        @AttrRes
        public static final int coordinatorLayoutStyle = 0x7f040001;
        @AttrRes
        public static final int font = 0x7f040002;
        @AttrRes
        public static final int fontProviderAuthority = 0x7f040003;
        @AttrRes
        public static final int fontProviderCerts = 0x7f040004;
        @AttrRes
        public static final int fontProviderFetchStrategy = 0x7f040005;
        @AttrRes
        public static final int fontProviderFetchTimeout = 0x7f040006;
        @AttrRes
        public static final int fontProviderPackage = 0x7f040007;
        @AttrRes
        public static final int fontProviderQuery = 0x7f040008;
        @AttrRes
        public static final int fontStyle = 0x7f040009;
        @AttrRes
        public static final int fontWeight = 0x7f04000a;
        @AttrRes
        public static final int keylines = 0x7f04000b;
        @AttrRes
        public static final int layout_anchor = 0x7f04000c;
        @AttrRes
        public static final int layout_anchorGravity = 0x7f04000d;
        @AttrRes
        public static final int layout_behavior = 0x7f04000e;
        @AttrRes
        public static final int layout_dodgeInsetEdges = 0x7f04000f;
        @AttrRes
        public static final int layout_insetEdge = 0x7f040010;
        @AttrRes
        public static final int layout_keyline = 0x7f040011;
        @AttrRes
        public static final int statusBarBackground = 0x7f040012;
    }

    /**
     * Unlike every other group, these values are small positions that restart at 0 for each name
     * prefix, not resource IDs, so repeated values are expected. CoordinatorLayout_keylines,
     * CoordinatorLayout_Layout_android_layout_gravity, FontFamily_fontProviderAuthority and
     * FontFamilyFont_android_font are all 0. A switch using constants from two prefixes would fail
     * to compile with duplicate case labels. Each index only has meaning together with the
     * attribute group its prefix names.
     */
    public final static class styleable {
        /**
         * The CoordinatorLayout prefix holds two positions, 0 for keylines and 1 for
         * statusBarBackground.
         */
        @StyleableRes
        public static final int CoordinatorLayout_keylines = 0;
        @StyleableRes
        public static final int CoordinatorLayout_statusBarBackground = 1;

        /**
         * CoordinatorLayout_Layout is a separate prefix from CoordinatorLayout despite the shared
         * start. Its seven positions therefore begin again at 0 and run to 6, rather than
         * continuing from 2.
         */
        @StyleableRes
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;

        /**
         * These six positions follow the same order as the fontProvider attribute IDs, but the
         * numbers differ. fontProviderQuery is attribute 0x7f040008 yet index 5, so an index here
         * is read from its constant, never computed from an attribute ID.
         */
        @StyleableRes
        public static final int FontFamily_fontProviderAuthority = 0;
        @StyleableRes
        public static final int FontFamily_fontProviderCerts = 1;
        @StyleableRes
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        @StyleableRes
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        @StyleableRes
        public static final int FontFamily_fontProviderPackage = 4;
        @StyleableRes
        public static final int FontFamily_fontProviderQuery = 5;

        /**
         * The three android_-prefixed entries take positions 0 to 2, ahead of the unprefixed ones
         * at 3 to 5. The font, fontStyle and fontWeight suffixes each appear twice, so font is at
         * 0 in one form and at 3 in the other. Choosing the prefixed or unprefixed constant
         * decides which slot is read.
         */
        @StyleableRes
        public static final int FontFamilyFont_android_font = 0;
        @StyleableRes
        public static final int FontFamilyFont_android_fontStyle = 1;
        @StyleableRes
        public static final int FontFamilyFont_android_fontWeight = 2;
        @StyleableRes
        public static final int FontFamilyFont_font = 3;
        @StyleableRes
        public static final int FontFamilyFont_fontStyle = 4;
        @StyleableRes
        public static final int FontFamilyFont_fontWeight = 5;
    }
}
