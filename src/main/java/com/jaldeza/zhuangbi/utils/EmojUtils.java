/*
 * Turns emoji names in text into image spans. A static table maps each non-empty name in emojName
 * to its picture number, a regex finds bracketed runs, and span() replaces each known run with its
 * drawable. The static getSpannableString sizes images at 20dp. The instance version sizes them
 * from the screen and records in haveEmoj whether any span was made, which isHaveEmoj reports
 * afterwards. Both calls must therefore go to one object, in that order.
 */
package com.jaldeza.zhuangbi.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情工具：文本里的表情名（如 [微笑]）显示成图片 emoji_000..emoji_099
 */
public class EmojUtils {

	/**
	 * Emoji keyboard slots. "" marks the delete keys (slots 20, 40, 60, 80, 100 and 105); it is
	 * never matched as an emoji. The k-th non-empty name is drawn with drawable emoji_k (3 digits).
	 */
	public static String[] emojName = {
			"[微笑]", "[撇嘴]", "[色]", "[发呆]", "[得意]", "[流泪]", "[害羞]", "[闭嘴]", "[睡]", "[大哭]",
			"[尴尬]", "[发怒]", "[调皮]", "[呲牙]", "[惊讶]", "[难过]", "[酷]", "[冷汗]", "[抓狂]", "[吐]",
			"", "[偷笑]", "[愉快]", "[白眼]", "[傲慢]", "[饥饿]", "[困]", "[惊恐]", "[流汗]", "[憨笑]",
			"[悠闲]", "[奋斗]", "[咒骂]", "[疑问]", "[嘘]", "[晕]", "[疯了]", "[衰]", "[骷髅]", "[敲打]",
			"", "[再见]", "[擦汗]", "[抠鼻]", "[鼓掌]", "[糗大了]", "[坏笑]", "[左哼哼]", "[右哼哼]", "[哈欠]",
			"[鄙视]", "[委屈]", "[快哭了]", "[阴险]", "[亲亲]", "[吓]", "[可怜]", "[菜刀]", "[西瓜]", "[啤酒]",
			"", "[篮球]", "[乒乓]", "[咖啡]", "[饭]", "[猪头]", "[玫瑰]", "[凋谢]", "[嘴唇]", "[爱心]",
			"[心碎]", "[蛋糕]", "[闪电]", "[炸弹]", "[刀]", "[足球]", "[瓢虫]", "[便便]", "[月亮]", "[太阳]",
			"", "[礼物]", "[拥抱]", "[强]", "[弱]", "[握手]", "[胜利]", "[抱拳]", "[勾引]", "[拳头]",
			"[差劲]", "[爱你]", "[NO]", "[OK]", "[爱情]", "[飞吻]", "[跳跳]", "[发抖]", "[怄火]", "[转圈]",
			"", "[磕头]", "[回头]", "[跳绳]", "[投降]", ""
	};

	/** 表情名 -> 图片序号 k */
	private static final Map<String, Integer> EMOJ_INDEX = new HashMap<String, Integer>();
	/**
	 * Matches an opening bracket, one or more non-bracket characters and a closing bracket; in
	 * "[[微笑]" only "[微笑]" matches.
	 */
	private static final Pattern EMOJ_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

	static {
		int k = 0;
		for (String name : emojName) {
			// Counting only non-empty names keeps k in step with emoji_000..emoji_099, e.g. slot
			// 21 "[偷笑]" gets 20.
			if (name.length() > 0)
				EMOJ_INDEX.put(name, k++);
		}
	}

	private boolean haveEmoj;

	/**
	 * Every known emoji name in text becomes its image, 20dp square.
	 */
	public static SpannableString getSpannableString(String text, Context context) {
		return span(text, context, ScreenUtils.dip2px(context, 20), 0);
	}

	/**
	 * For chat bubbles: lineSpacing is the line gap in px, screenWidth and screenHeight the screen
	 * size in px. The emoji side is 1/15 of the shorter screen edge; as the caller drops its line
	 * spacing when an emoji is present, each emoji keeps lineSpacing/2 free above and below itself
	 * instead.
	 */
	public SpannableString getSpannableString(String text, Context context, int lineSpacing, int screenWidth, int screenHeight) {
		// Example: a 1080 x 1920 screen gives 72 px emoji.
		SpannableString ss = span(text, context, Math.min(screenWidth, screenHeight) / 15, lineSpacing);
		haveEmoj = ss.getSpans(0, ss.length(), ImageSpan.class).length > 0;
		return ss;
	}

	/** Whether the text last given to the instance getSpannableString held an emoji. */
	public boolean isHaveEmoj() {
		return haveEmoj;
	}

	private static SpannableString span(String text, Context context, int size, int gap) {
		SpannableString ss = new SpannableString(text);
		Matcher matcher = EMOJ_PATTERN.matcher(text);
		while (matcher.find()) {
			Integer k = EMOJ_INDEX.get(matcher.group());
			// Bracketed text that is not a known name stays plain text.
			if (k == null)
				continue;
			int id = context.getResources().getIdentifier(
					String.format(Locale.US, "emoji_%03d", k), "drawable", context.getPackageName());
			// Example: gap 10 with size 72 gives bounds 72 x 82, with the picture inset 5 px at
			// top and bottom.
			Drawable drawable = new InsetDrawable(context.getResources().getDrawable(id), 0,
					gap / 2, 0, gap / 2);
			drawable.setBounds(0, 0, size, size + gap);
			// ALIGN_BOTTOM puts the bottom of the bounds on the line's bottom, so the added gap
			// lies inside the span's own height.
			ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(),
					matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ss;
	}
}
