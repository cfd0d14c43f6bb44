/*
 * Reads parts of a VAST document from an XmlPullParser that is already inside it. It picks the
 * best-scoring companion of a CompanionAds block. It fills a LinearAd with duration, chosen media
 * file, first usable icon, clicks and tracking. It files the Tracking children of a TrackingEvents
 * block by event. Each method advances the shared parser to its block's closing tag, so the caller
 * must invoke it at that block and continue after it. Companions are scored against the screen
 * size in dp, and media files against a requested width, aspect ratio and bitrate band.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Utility helpers for VAST parsing.
 */
public class VastParser {

    /**
     * Kind given to HTML and iframe companions, which carry no creativeType attribute.
     */
    private static final CreativeTypes.CompanionCreativeKind NO_CREATIVE_KIND = CreativeTypes.CompanionCreativeKind.NONE;

    /**
     * Expects the parser inside CompanionAds and stops on its end tag. Companions smaller than
     * 300x250 are skipped whole, and each other one is scored for every resource it holds. A
     * companion with a non-empty resource whose last score is not below the best so far replaces
     * the result, so on equal scores the later companion wins. Returns null when none qualifies.
     * With a null context it skips the current element and returns null without reading.
     */
    public static CompanionAd parseCompanionAd(Context context,
                                               XmlPullParser parser) throws IOException, XmlPullParserException {
        if (context == null) {
            VastXmlUtils.skipElement(parser);
            return null;
        }

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Screen size in dp, truncated. For example, 1080 px at density 3.0 gives 360.
        final int displayWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        final int displayHeight = (int) (displayMetrics.heightPixels / displayMetrics.density);

        int width, height;
        ArrayList<TrackingUrl> clickTrackingUrls;
        ArrayList<TrackingUrl> creativeViewUrls;
        String clickThroughUrl;
        CreativeTypes.CompanionCreativeKind creativeKind;
        CreativeTypes.CompanionResourceType resourceType;
        String resourceUrl;
        // Float.MIN_VALUE is the smallest positive float, not the most negative, so a score of
        // zero or less never beats the starting best.
        float currentScore = Float.MIN_VALUE;

        CompanionAd companionAd = null;
        float bestScore = Float.MIN_VALUE;

        while (true) {
            // The end check comes before next, so an end tag reached by a nested loop or skip call
            // is seen on the following pass.
            if (parser.getEventType() == XmlPullParser.END_TAG && parser.getName().equals("CompanionAds")) {
                break;
            }

            parser.next();

            if (parser.getEventType() != XmlPullParser.START_TAG) continue;
            String name = parser.getName();
            if (name.equals("Companion")) {
                width = VastXmlUtils.parseInt(parser.getAttributeValue(null, "width"));
                height = VastXmlUtils.parseInt(parser.getAttributeValue(null, "height"));

                // Both limits are inclusive: 300x250 passes, 299x250 is skipped with all its
                // content.
                if (width >= 300 && height >= 250) {
                    clickTrackingUrls = new ArrayList<>();
                    creativeViewUrls = new ArrayList<>();
                    creativeKind = null;
                    resourceType = null;
                    resourceUrl = null;
                    clickThroughUrl = null;
                    // Reset for each companion so values from a previous companion never carry
                    // over.
                    currentScore = Float.MIN_VALUE;

                    // Parsing a Companion tag.
                    while (true) {
                        // Same check-then-advance order as the outer loop, so the loop also ends
                        // when a skip call has left the parser on the Companion end tag.
                        if (parser.getEventType() == XmlPullParser.END_TAG && parser.getName().equals("Companion")) {
                            break;
                        }

                        parser.next();

                        if (parser.getEventType() != XmlPullParser.START_TAG) continue;
                        switch (parser.getName()) {
                            case "HTMLResource":
                                Point resolvedSize = CreativeTypes.resolveCompanionSize(context, width, height, CreativeTypes.CompanionResourceType.HTML_RESOURCE);
                                currentScore = CompanionAd.calculateScore(displayWidth, displayHeight, resolvedSize.x, resolvedSize.y, CreativeTypes.CompanionResourceType.HTML_RESOURCE, NO_CREATIVE_KIND);
                                // Compared with the best of the earlier companions only. A
                                // resource that does not beat it sends the parser toward the
                                // Companion end tag, so any click or tracking children after it
                                // are not read.
                                if (currentScore <= bestScore) {
                                    VastXmlUtils.skipUntilEnd(parser, "Companion", XmlPullParser.END_TAG);
                                } else {
                                    resourceUrl = VastXmlUtils.readText(parser, "HTMLResource");
                                    resourceType = CreativeTypes.CompanionResourceType.HTML_RESOURCE;
                                    creativeKind = NO_CREATIVE_KIND;
                                }
                                break;
                            case "IFrameResource":
                                // The size is resolved as for an HTML resource, the score as for an iframe.
                                Point resolvedIFrameSize = CreativeTypes.resolveCompanionSize(context, width, height, CreativeTypes.CompanionResourceType.HTML_RESOURCE);
                                currentScore = CompanionAd.calculateScore(displayWidth, displayHeight, resolvedIFrameSize.x, resolvedIFrameSize.y, CreativeTypes.CompanionResourceType.IFRAME_RESOURCE, NO_CREATIVE_KIND);
                                if (currentScore <= bestScore) {
                                    VastXmlUtils.skipUntilEnd(parser, "Companion", XmlPullParser.END_TAG);
                                } else {
                                    resourceUrl = VastXmlUtils.readText(parser, "IFrameResource");
                                    resourceType = CreativeTypes.CompanionResourceType.IFRAME_RESOURCE;
                                    creativeKind = NO_CREATIVE_KIND;
                                }
                                break;
                            case "StaticResource":
                                String creativeType = parser.getAttributeValue(null, "creativeType");
                                // A missing attribute becomes the empty string rather than null,
                                // so the set lookups cannot throw.
                                creativeType = creativeType != null ? creativeType.toLowerCase() : "";

                                CreativeTypes.CompanionCreativeKind staticResourceCreativeKind;
                                // Any type not in IMAGE_TYPES, unknown ones included, is scored as
                                // JavaScript.
                                if (CreativeTypes.IMAGE_TYPES.contains(creativeType)) {
                                    staticResourceCreativeKind = CreativeTypes.CompanionCreativeKind.IMAGE;
                                } else {
                                    staticResourceCreativeKind = CreativeTypes.CompanionCreativeKind.JAVASCRIPT;
                                }
                                Point staticResolvedSize = CreativeTypes.resolveCompanionSize(context, width, height, CreativeTypes.CompanionResourceType.STATIC_RESOURCE);
                                currentScore = CompanionAd.calculateScore(displayWidth, displayHeight, staticResolvedSize.x, staticResolvedSize.y, CreativeTypes.CompanionResourceType.STATIC_RESOURCE, staticResourceCreativeKind);

                                // Only image and script creative types are read.
                                String content = null;
                                // The text is read before the score test, so for these types the
                                // element is consumed even when the companion then loses.
                                if (CreativeTypes.IMAGE_TYPES.contains(creativeType) || CreativeTypes.SCRIPT_TYPES.contains(creativeType)) {
                                    content = VastXmlUtils.readText(parser, "StaticResource");
                                }

                                // Types outside both sets leave content null and are rejected here
                                // like a losing score.
                                if (currentScore <= bestScore || TextUtils.isEmpty(content)) {
                                    VastXmlUtils.skipUntilEnd(parser, "Companion", XmlPullParser.END_TAG);
                                } else {
                                    resourceUrl = content;
                                    resourceType = CreativeTypes.CompanionResourceType.STATIC_RESOURCE;
                                    creativeKind = staticResourceCreativeKind;
                                }
                                break;
                            case "CompanionClickThrough":
                                // If several are present, the last one read is kept.
                                clickThroughUrl = VastXmlUtils.readText(parser, "CompanionClickThrough");
                                break;
                            case "CompanionClickTracking":
                                String clickTrackingUrl = VastXmlUtils.readText(parser, "CompanionClickTracking");
                                clickTrackingUrls.add(new TrackingUrl.TrackingUrlBuilder(clickTrackingUrl).build());
                                break;
                            case "TrackingEvents":
                                // Every Tracking child is collected whatever its event attribute,
                                // and all of them go into the creative-view list.
                                while (parser.next() != XmlPullParser.END_TAG || !parser.getName().equals("TrackingEvents")) {
                                    if (parser.getEventType() != XmlPullParser.START_TAG ||
                                            !parser.getName().equals("Tracking")) continue;

                                    String url = VastXmlUtils.readText(parser, "Tracking");
                                    creativeViewUrls.add(new TrackingUrl.TrackingUrlBuilder(url).build());
                                }
                                break;
                            default:
                                // Unknown children are skipped with their whole subtree so their
                                // text is not taken for a resource.
                                VastXmlUtils.skipElement(parser);
                                break;
                        }
                    }

                    // currentScore is the score of the last resource handled in this companion.
                    if (!TextUtils.isEmpty(resourceUrl) && currentScore >= bestScore) {
                        bestScore = currentScore;
                        companionAd = new CompanionAd(width,
                                height,
                                creativeKind,
                                resourceType,
                                resourceUrl,
                                clickTrackingUrls,
                                creativeViewUrls,
                                clickThroughUrl);
                    }
                } else {
                    VastXmlUtils.skipElement(parser);
                }
            }
        }

        return companionAd;
    }

    /**
     * Fills linear from the children of a Linear element and returns on its end tag. A
     * desiredAssetWidth or aspectRatio of zero or less removes that term from the media-file
     * score.
     */
    public static void parseLinear(XmlPullParser parser, LinearAd linear,
                                   int desiredAssetWidth, double aspectRatio) throws IOException, XmlPullParserException {

        boolean didParseVideoResource = false;

        while (true) {
            // next is called before the end check, so the parser must start on the Linear start
            // tag, not on a child.
            if (parser.next() == XmlPullParser.END_TAG && parser.getName().equals("Linear")) {
                return;
            }

            if (parser.getEventType() != XmlPullParser.START_TAG) continue;

            // Skip tags that follow MediaFiles when no media URL was chosen.
            if (didParseVideoResource && TextUtils.isEmpty(linear.getMediaUrl())) {
                VastXmlUtils.skipElement(parser);
                continue;
            }

            switch (parser.getName()) {
                case "Duration":
                    String time = VastXmlUtils.readText(parser, "Duration");
                    // Only the H:M:S form is understood, with optional fractional seconds. For
                    // example, "00:01:30.5" gives 0*3600 + 1*60 + 30.5 = 90.5 seconds. Any other
                    // shape or a number that fails to parse gives 0.
                    String[] timeArray = time.split(":");

                    double offset = 0;
                    if (timeArray.length == 3) {
                        try {
                            int hours = Integer.parseInt(timeArray[0].trim()) * 60 * 60;
                            offset = Integer.parseInt(timeArray[1].trim()) * 60 + hours + Float.parseFloat(timeArray[2].trim());
                        } catch (Exception ignored) {
                            offset = 0;
                        }
                    }
                    linear.setDuration(offset);
                    break;
                case "MediaFiles":
                    // Negative infinity lets the first qualifying media file win even with a very
                    // low score.
                    double bestScore = Double.NEGATIVE_INFINITY;
                    String currentUrl = null;
                    int currentWidth = Integer.MIN_VALUE;
                    int currentHeight = Integer.MIN_VALUE;

                    while (parser.next() != XmlPullParser.END_TAG || !parser.getName().equals("MediaFiles")) {
                        if (parser.getEventType() != XmlPullParser.START_TAG ||
                                !parser.getName().equals("MediaFile")) continue;

                        String mediaType = parser.getAttributeValue(null, "type");
                        int mediaWidth = VastXmlUtils.parseInt(parser.getAttributeValue(null, "width"));
                        int mediaHeight = VastXmlUtils.parseInt(parser.getAttributeValue(null, "height"));
                        int bitrateKbps = VastXmlUtils.parseInt(parser.getAttributeValue(null, "bitrate"));
                        String mediaUrl = VastXmlUtils.readText(parser, "MediaFile");

                        // Files with a size of zero or less, a type outside SUPPORTED_TYPES, or no
                        // URL are dropped. readText has already consumed the element.
                        if (mediaWidth <= 0 || mediaHeight <= 0 || !MediaTypes.SUPPORTED_TYPES.contains(mediaType) || TextUtils.isEmpty(mediaUrl)) {
                            continue;
                        }


                        double currentAspectRatio = mediaHeight > 0 ?
                                mediaWidth / (double) mediaHeight :
                                0;
                        double aspectRatioDifference = aspectRatio > 0 ? Math.abs(aspectRatio - currentAspectRatio) : 0;
                        // The width term is relative: a desired width of 640 against a file 1280
                        // wide gives |640-1280|/640 = 1.0. It is added to the absolute
                        // aspect-ratio gap.
                        double assetWidthDifference = desiredAssetWidth > 0 ?
                                Math.abs((desiredAssetWidth - mediaWidth) / (double) desiredAssetWidth) :
                                0;
                        assetWidthDifference = (aspectRatioDifference + assetWidthDifference);
                        // A negative bitrate counts as 0, whose penalty is min(700/700, 1500/1500)
                        // = 1.
                        bitrateKbps = Math.max(bitrateKbps, 0);

                        // Bitrates between 700 and 1500 are not penalized.
                        double normalizedBitrateDifference = 0;
                        if (!(700 <= bitrateKbps && bitrateKbps <= 1500)) {
                            // Distance to the nearer band edge, relative to that edge. For 2000
                            // kbps: min(1300/700 ≈ 1.857, 500/1500 ≈ 0.333) = 0.333.
                            float minBitrateKbpsDifference = Math.abs(700 - bitrateKbps) / 700.0f;
                            float maxBitrateKbpsDifference = Math.abs(1500 - bitrateKbps) / 1500.0f;
                            normalizedBitrateDifference = Math.min(minBitrateKbpsDifference, maxBitrateKbpsDifference);
                        }

                        // Example: a 1280x720 file at 2000 kbps, a desired width of 1280 and a
                        // ratio of 16/9 give 1/(1 + 0 + 0.333) = 0.75. As video/mp4 this becomes
                        // 1.125.
                        double currentScore = 1 / (1 + assetWidthDifference + normalizedBitrateDifference);
                        // mp4 gets a 1.5 multiplier. 3gpp and every other supported type keep the
                        // base score.
                        switch (mediaType != null ? mediaType : "") {
                            case "video/mp4":
                                currentScore *= 1.5;
                                break;
                            case "video/3gpp":
                            default:
                                break;
                        }

                        // A strict comparison, so on equal scores the first listed file is kept.
                        if (currentScore > bestScore) {
                            bestScore = currentScore;
                            currentUrl = mediaUrl;
                            currentWidth = mediaWidth;
                            currentHeight = mediaHeight;
                        }
                    }

                    // When no file qualified, linear keeps its earlier URL and size. The flag set
                    // below then makes later siblings be skipped if that URL is empty.
                    if (!TextUtils.isEmpty(currentUrl)) {
                        linear.setMediaUrl(currentUrl);
                        linear.setWidth(currentWidth);
                        linear.setHeight(currentHeight);
                    }

                    didParseVideoResource = true;
                    break;
                case "Icons":
                    // These values are the resource type and kind given to iframe icons. The
                    // resource type is also what the HTMLResource case tests to tell an iframe
                    // candidate apart.
                    CreativeTypes.CompanionResourceType nullResourceType = CreativeTypes.CompanionResourceType.IFRAME_RESOURCE;
                    CreativeTypes.CompanionCreativeKind nullCreativeKind = CreativeTypes.CompanionCreativeKind.NONE;
                    IconAd selectedIcon = null;

                    while (true) {
                        if (parser.getEventType() == XmlPullParser.END_TAG && parser.getName().equals("Icons")) {
                            break;
                        }

                        parser.next();
                        if (parser.getEventType() != XmlPullParser.START_TAG ||
                                !parser.getName().equals("Icon")) continue;

                        int width = VastXmlUtils.parseInt(parser.getAttributeValue(null, "width"));
                        int height = VastXmlUtils.parseInt(parser.getAttributeValue(null, "height"));

                        // Each side must be between 1 and 300 inclusive. Other icons are skipped
                        // whole.
                        if (width <= 0 || width > 300 || height <= 0 || height > 300) {
                            VastXmlUtils.skipElement(parser);
                            continue;
                        }

                        // offset and duration are each passed through VastTimeUtils.parseTime, and
                        // the results fill the third and fourth IconAd arguments.
                        int iconXPosition = VastTimeUtils.parseTime(parser.getAttributeValue(null, "offset"));
                        int iconYPosition = VastTimeUtils.parseTime(parser.getAttributeValue(null, "duration"));
                        ArrayList<TrackingUrl> clickTrackingUrls = new ArrayList<>();
                        ArrayList<TrackingUrl> creativeViewUrls = new ArrayList<>();
                        VastXmlUtils.ResourceInfo iconResourceCandidate = null;
                        String clickThroughUrl = null;

                        // Parsing an Icon tag.
                        while (true) {
                            if (parser.next() == XmlPullParser.END_TAG && parser.getName().equals("Icon")) {
                                break;
                            }

                            if (parser.getEventType() != XmlPullParser.START_TAG) continue;

                            switch (parser.getName()) {
                                case "IFrameResource":
                                    // Order of precedence within one Icon: a StaticResource always
                                    // replaces the candidate. An HTMLResource replaces only a
                                    // missing or iframe candidate. An IFrameResource is taken only
                                    // when there is no candidate yet.
                                    if (iconResourceCandidate != null) {
                                        VastXmlUtils.skipElement(parser);
                                    } else {
                                        String resourceUrl = VastXmlUtils.readText(parser, "IFrameResource");
                                        iconResourceCandidate = new VastXmlUtils.ResourceInfo(resourceUrl, nullCreativeKind, nullResourceType);
                                    }
                                    break;
                                case "HTMLResource":
                                    if (iconResourceCandidate != null && iconResourceCandidate.resourceType != nullResourceType) {
                                        VastXmlUtils.skipElement(parser);
                                    } else {
                                        String resourceUrl = VastXmlUtils.readText(parser, "HTMLResource");
                                        iconResourceCandidate = new VastXmlUtils.ResourceInfo(resourceUrl, nullCreativeKind, CreativeTypes.CompanionResourceType.HTML_RESOURCE);
                                    }
                                    break;
                                case "StaticResource":
                                    String creativeType = parser.getAttributeValue(null, "creativeType");
                                    creativeType = creativeType != null ? creativeType.toLowerCase() : "";

                                    CreativeTypes.CompanionCreativeKind creativeKind;
                                    // For types in neither set the URL is null and the element's
                                    // text is left unread. A candidate of JavaScript kind is still
                                    // built from it.
                                    String resourceUrl = !CreativeTypes.IMAGE_TYPES.contains(creativeType) && !CreativeTypes.SCRIPT_TYPES.contains(creativeType) ? null : VastXmlUtils.readText(parser, "StaticResource");
                                    if (CreativeTypes.IMAGE_TYPES.contains(creativeType)) {
                                        creativeKind = CreativeTypes.CompanionCreativeKind.IMAGE;
                                    } else {
                                        creativeKind = CreativeTypes.CompanionCreativeKind.JAVASCRIPT;
                                    }
                                    iconResourceCandidate = new VastXmlUtils.ResourceInfo(resourceUrl, creativeKind, CreativeTypes.CompanionResourceType.STATIC_RESOURCE);
                                    break;
                                case "IconClicks":
                                    // IconClickThrough keeps the last one read, and each
                                    // IconClickTracking is appended. Other children are stepped
                                    // over by next.
                                    while (parser.next() != XmlPullParser.END_TAG || !parser.getName().equals("IconClicks")) {
                                        if (parser.getEventType() != XmlPullParser.START_TAG) continue;

                                        if (parser.getName().equals("IconClickThrough")) {
                                            clickThroughUrl = VastXmlUtils.readText(parser, "IconClickThrough");
                                        } else if (parser.getName().equals("IconClickTracking")) {
                                            String clickTrackingUrl = VastXmlUtils.readText(parser, "IconClickTracking");
                                            clickTrackingUrls.add(new TrackingUrl.TrackingUrlBuilder(clickTrackingUrl).build());
                                        }
                                    }
                                    break;
                                case "IconViewTracking":
                                    String creativeViewUrl = VastXmlUtils.readText(parser, "IconViewTracking");
                                    creativeViewUrls.add(new TrackingUrl.TrackingUrlBuilder(creativeViewUrl).build());
                                    break;
                                default:
                                    VastXmlUtils.skipElement(parser);
                                    break;
                            }
                        }

                        // Once an icon is taken, the parser is sent toward the Icons end tag, so
                        // later Icon elements are not considered.
                        if (iconResourceCandidate != null && (selectedIcon == null || TextUtils.isEmpty(selectedIcon.getResourceUrl()))) {
                            selectedIcon = new IconAd(width,
                                    height,
                                    iconXPosition,
                                    iconYPosition,
                                    iconResourceCandidate.creativeKind,
                                    iconResourceCandidate.resourceType,
                                    iconResourceCandidate.url,
                                    clickTrackingUrls,
                                    creativeViewUrls,
                                    clickThroughUrl);

                            VastXmlUtils.skipUntilEnd(parser, "Icons", XmlPullParser.END_TAG);
                        }
                    }

                    // An icon already set on linear is never replaced.
                    if (selectedIcon != null && linear.getIcon() == null) {
                        linear.setIcon(selectedIcon);
                    }
                    break;
                case "TrackingEvents":
                    parseTrackingEvents(parser, linear.getTrackingEvents());
                    break;
                case "VideoClicks":
                    // ClickThrough keeps the last one read. Each ClickTracking adds whatever
                    // parseTrackingUrls returns.
                    while (parser.next() != XmlPullParser.END_TAG || !parser.getName().equals("VideoClicks")) {
                        if (parser.getEventType() != XmlPullParser.START_TAG) continue;

                        switch (parser.getName()) {
                            case "ClickThrough":
                                linear.setClickThrough(VastXmlUtils.readText(parser, "ClickThrough"));
                                break;
                            case "ClickTracking":
                                linear.getTrackingEvents().clickTrackingUrls.addAll(VastXmlUtils.parseTrackingUrls(parser, "ClickTracking"));
                                break;
                            default:
                                VastXmlUtils.skipElement(parser);
                                break;
                        }
                    }
                    break;
                default:
                    VastXmlUtils.skipElement(parser);
                    break;
            }
        }
    }

    /**
     * Reads Tracking children until the TrackingEvents end tag and files each one by its event
     * attribute. firstQuartile, midpoint and thirdQuartile become progress events at 0.25, 0.5 and
     * 0.75. start and creativeView become impressions at offset 0, and skip, pause, resume,
     * complete, close, mute and unmute go to their own lists. next is called first, so the parser
     * must be on the TrackingEvents start tag.
     */
    public static void parseTrackingEvents(XmlPullParser parser, TrackingEvents tracking)
            throws IOException, XmlPullParserException {
        while (true) {
            if (parser.next() == XmlPullParser.END_TAG && parser.getName().equals("TrackingEvents")) {
                break;
            }

            // Ignore everything but <Tracking> tags
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;
            if (!"Tracking".equals(parser.getName())) {
                if (parser.getEventType() == XmlPullParser.TEXT) {
                    parser.nextTag();
                    continue;
                }
                // Other children are skipped whole so their inner tags are not read as Tracking.
                VastXmlUtils.skipElement(parser);
                continue;
            }

            String eventName = parser.getAttributeValue(null, "event");

            // Skip Tracking tags without an event.
            if (TextUtils.isEmpty(eventName)) {
                // A Tracking tag with no event is skipped without reading its URL.
                VastXmlUtils.skipUntilEnd(parser, "Tracking", XmlPullParser.END_TAG);
                continue;
            }

            // Names are matched exactly and case-sensitively. An unknown event leaves the element
            // unread, and the loop then steps through its text and end tag.
            switch (eventName) {
                case "firstQuartile": {
                    tracking.addProgressEvent(VastXmlUtils.readText(parser, "Tracking"), 0.25f);
                    break;
                }
                case "midpoint": {
                    tracking.addProgressEvent(VastXmlUtils.readText(parser, "Tracking"), 0.5f);
                    break;
                }
                case "thirdQuartile": {
                    tracking.addProgressEvent(VastXmlUtils.readText(parser, "Tracking"), 0.75f);
                    break;
                }
                case "skip": {
                    tracking.skipUrls.addAll(VastXmlUtils.parseTrackingUrls(parser, "Tracking"));
                    break;
                }
                case "pause": {
                    tracking.pauseUrls.addAll(VastXmlUtils.parseTrackingUrls(parser, "Tracking"));
                    break;
                }
                case "resume": {
                    tracking.resumeUrls.addAll(VastXmlUtils.parseTrackingUrls(parser, "Tracking"));
                    break;
                }
                case "complete": {
                    tracking.completeUrls.addAll(VastXmlUtils.parseTrackingUrls(parser, "Tracking"));
                    break;
                }
                case "close": {
                    tracking.closeUrls.addAll(VastXmlUtils.parseTrackingUrls(parser, "Tracking"));
                    break;
                }
                case "mute": {
                    tracking.muteUrls.addAll(VastXmlUtils.parseTrackingUrls(parser, "Tracking"));
                    break;
                }
                case "unmute": {
                    tracking.unmuteUrls.addAll(VastXmlUtils.parseTrackingUrls(parser, "Tracking"));
                    break;
                }
                case "start":
                case "creativeView": {
                    String impressionUrl = VastXmlUtils.readText(parser, "Tracking");
                    // Empty impression URLs are dropped, unlike the list cases above, which add
                    // whatever parseTrackingUrls returns.
                    if (!TextUtils.isEmpty(impressionUrl)) {
                        tracking.addImpressions(Collections.singletonList(new VastTimeUtils.OffsetUrl(impressionUrl
                                , 0L).toTrackingUrl()));
                    }
                    break;
                }

                default: {
                    break;
                }
            }
        }
    }
}
