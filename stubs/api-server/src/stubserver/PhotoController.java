// Stands in for the app's API server, which can't be had: see ApiServer. Members' photos
// (PhotoRequest, WebViewRequest.doUploadPhoto), photo likes and the photo verification
// (PhotoVerificationRequest).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;
import static stubserver.Store.put;

/** The server side of the app's Photo, PhotoLike and PhotoVerification calls. */
public class PhotoController {

    /** One uploaded photo. */
    public static class Photo {
        public final String pkey;
        public final Store.Member owner;
        /** The address the photo is served back at. */
        public final String url;
        public final String rotateDegree;
        public final String createdDate;
        /** The chosen crop rectangle (crop_x, crop_y, crop_w, crop_h, dataRotate); null before any. */
        public JSONObject crop;
        /** The review's verdict: "1" approved (as every upload starts), "" waiting, "0" turned down. */
        public String approvalStatus = "1";
        public final Set<Store.Member> likes = new LinkedHashSet<>();

        Photo(String pkey, Store.Member owner, String url, String rotateDegree) {
            this.pkey = pkey;
            this.owner = owner;
            this.url = url;
            this.rotateDegree = rotateDegree;
            this.createdDate = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        }

        /** The address with the crop's origin as x and y, which the app's CropPhotoTransformation reads. */
        public String shownUrl() {
            return crop == null ? url : url + "?x=" + crop.optString("crop_x") + "&y=" + crop.optString("crop_y");
        }

        public boolean isMain() {
            return url.equals(owner.profile.optString("photo"));
        }
    }

    /** All photos, oldest first. */
    public static final List<Photo> PHOTOS = new ArrayList<>();
    /** Members who hid their photos from other members (Photo/SetHideOrShowPhoto). */
    public static final Set<Store.Member> HIDDEN = new HashSet<>();
    /** Photo verification submissions: {member, photo, rotateDegree, localKey}. */
    public static final List<JSONObject> VERIFICATIONS = new ArrayList<>();
    private static int sLastPkey = 0;

    public static void register(ApiServer server) {
        server.memberRoute("photo/AddWithDegree", PhotoController::add);
        server.memberRoute("Photo/Listing", PhotoController::listing);
        server.memberRoute("Photo/Get", PhotoController::get);
        server.memberRoute("Photo/Cropper", PhotoController::cropper);
        server.memberRoute("Photo/GetCropData", PhotoController::getCropData);
        server.memberRoute("Photo/SetMainPhoto", PhotoController::setMainPhoto);
        server.memberRoute("Photo/SetHideOrShowPhoto", PhotoController::setHideOrShowPhoto);
        server.memberRoute("Photo/Remove", PhotoController::remove);
        server.memberRoute("PhotoLike/Add", PhotoController::addLike);
        server.memberRoute("PhotoVerification/GetContent", PhotoController::verificationContent);
        server.memberRoute("PhotoVerification/UploadPhoto", PhotoController::verificationUpload);
    }

    /**
     * WebViewRequest.doUploadPhoto: the image as file part "uploadfile", rotateDegree in the query.
     * The first photo of a member becomes the main (profile) photo.
     */
    static JSONObject add(Request request) {
        String file = request.file("uploadfile");
        if (file == null) return fail("Please choose a photo to upload.");
        Photo photo = new Photo(String.valueOf(++sLastPkey), request.member, request.fileUrl(file), request.get("rotateDegree"));
        PHOTOS.add(photo);
        if (request.member.profile.optString("photo").isEmpty()) request.member.set("photo", photo.url);
        return put(ok(), "approvalStatus", 1);
    }

    /** PhotoRequest.getPhotoList (userKey): the photos of the member with that pkey. */
    static JSONObject listing(Request request) {
        Store.Member owner = null;
        for (Store.Member member : request.store.members) {
            if (member.pkey.equals(request.get("userKey"))) owner = member;
        }
        if (owner == null) return fail("This member can't be found.");
        return put(ok(), "photoDatas", photos(request.member, owner));
    }

    /**
     * The member's photos as the viewer sees them (Member/GetProfile's photoListing too): none
     * when the member hid them from others. A member who uploaded none keeps the profile's own
     * main photo.
     */
    public static JSONArray photos(Store.Member viewer, Store.Member owner) {
        if (viewer != owner && HIDDEN.contains(owner)) return new JSONArray();
        JSONArray photos = new JSONArray();
        for (Photo photo : PHOTOS) {
            if (photo.owner == owner) photos.put(data(viewer, photo));
        }
        return photos.length() == 0 ? MemberController.photos(owner) : photos;
    }

    static JSONObject data(Store.Member viewer, Photo photo) {
        JSONObject data = put(new JSONObject(), "pkey", photo.pkey);
        put(data, "photo", photo.shownUrl());
        put(data, "approvalStatus", photo.approvalStatus);
        put(data, "mainPhoto", photo.isMain());
        put(data, "canCrop", viewer == photo.owner);
        put(data, "likeNum", photo.likes.size());
        put(data, "userLiked", photo.likes.contains(viewer) ? 1 : 0);
        put(data, "createdDate", photo.createdDate);
        return data;
    }

    /** The photo of the photoKey (photoPkey for likes); null when there is none. */
    private static Photo photo(Request request, String key) {
        for (Photo photo : PHOTOS) {
            if (photo.pkey.equals(request.get(key))) return photo;
        }
        return null;
    }

    /** The caller's own photo of the photoKey; null when it isn't one. */
    private static Photo own(Request request) {
        Photo photo = photo(request, "photoKey");
        return photo != null && photo.owner == request.member ? photo : null;
    }

    /** PhotoRequest.getPhoto: photoData as a one-photo array, and the members who liked it. */
    static JSONObject get(Request request) {
        Photo photo = photo(request, "photoKey");
        if (photo == null || (photo.owner != request.member && HIDDEN.contains(photo.owner))) return fail("This photo can't be found.");
        JSONArray likes = new JSONArray();
        for (Store.Member member : photo.likes) likes.put(member.publicData());
        JSONObject answer = put(ok(), "photoData", new JSONArray().put(data(request.member, photo)));
        return put(answer, "photoLikeData", likes);
    }

    /** PhotoRequest.cropper: stores the chosen rectangle of the caller's photo. */
    static JSONObject cropper(Request request) {
        Photo photo = own(request);
        if (photo == null) return fail("This photo can't be found.");
        JSONObject crop = new JSONObject();
        for (String key : new String[]{"crop_x", "crop_y", "crop_w", "crop_h"}) {
            if (request.getInt(key, -1) < 0) return fail("Please choose the part of the photo to show.");
            put(crop, key, String.valueOf(request.getInt(key, 0)));
        }
        put(crop, "dataRotate", request.get("dataRotate"));
        photo.crop = crop;
        return ok();
    }

    /** PhotoRequest.getCropData: croppedPhotoData, empty before the photo was cropped. */
    static JSONObject getCropData(Request request) {
        Photo photo = own(request);
        if (photo == null) return fail("This photo can't be found.");
        return put(ok(), "croppedPhotoData", photo.crop == null ? new JSONObject() : photo.crop);
    }

    /** PhotoRequest.setMainPhoto: the photo becomes the member's profile photo. */
    static JSONObject setMainPhoto(Request request) {
        Photo photo = own(request);
        if (photo == null) return fail("This photo can't be found.");
        request.member.set("photo", photo.url);
        return ok();
    }

    /** PhotoRequest.setHideOrShowPhoto (ShowToPublic): whether other members see the caller's photos. */
    static JSONObject setHideOrShowPhoto(Request request) {
        if (Boolean.parseBoolean(request.get("ShowToPublic"))) HIDDEN.remove(request.member);
        else HIDDEN.add(request.member);
        return ok();
    }

    /** PhotoRequest.removePhoto: the main photo's place goes to the oldest photo left. */
    static JSONObject remove(Request request) {
        Photo photo = own(request);
        if (photo == null) return fail("This photo can't be found.");
        PHOTOS.remove(photo);
        if (photo.isMain()) {
            String next = "";
            for (Photo other : PHOTOS) {
                if (other.owner == request.member) {
                    next = other.url;
                    break;
                }
            }
            request.member.set("photo", next);
        }
        return ok();
    }

    /** PhotoRequest.addPhotoLike (photoPkey): one like per member, not on one's own photo. */
    static JSONObject addLike(Request request) {
        Photo photo = photo(request, "photoPkey");
        if (photo == null) return fail("This photo can't be found.");
        if (photo.owner == request.member) return fail("You can't like your own photo.");
        if (!photo.likes.add(request.member)) return fail("You already like this photo.");
        return ok();
    }

    /** The caller's latest verification submission; null when none. */
    private static JSONObject submission(Store.Member member) {
        JSONObject latest = null;
        for (JSONObject submission : VERIFICATIONS) {
            if (submission.opt("member") == member) latest = submission;
        }
        return latest;
    }

    /**
     * PhotoVerificationRequest.getContent: the tutorial (approvalStatus "") until the member sent
     * a photo, then its status, "2" (pending).
     */
    static JSONObject verificationContent(Request request) {
        JSONObject submission = submission(request.member);
        JSONObject answer = ok();
        put(answer, "title", "Verify your photo");
        put(answer, "reminder", "Take a selfie that shows your face clearly.");
        if (submission == null) {
            put(answer, "approvalStatus", "");
            put(answer, "desc", "Verified members get a badge on their profile.");
            put(answer, "photo", "");
            put(answer, "button", "Take a selfie");
        } else {
            put(answer, "approvalStatus", "2");
            put(answer, "desc", "We received your photo and are checking it.");
            put(answer, "photo", submission.optString("photo"));
            put(answer, "button", "");
        }
        return answer;
    }

    /** PhotoVerificationRequest.uploadImage: the picture as file part "type"; rotateDegree in the query. */
    static JSONObject verificationUpload(Request request) {
        String file = request.file("type");
        if (file == null) return fail("Please take a photo first.");
        JSONObject submission = put(new JSONObject(), "member", request.member);
        put(submission, "photo", request.fileUrl(file));
        put(submission, "rotateDegree", request.get("rotateDegree"));
        put(submission, "localKey", request.get("localKey"));
        VERIFICATIONS.add(submission);
        return put(ok(), "message", "We received your photo and will check it soon.");
    }
}
