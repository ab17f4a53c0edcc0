package com.cysanor.framework.core.advertisement.inappmarketing.models;

import java.io.Serializable;

import org.json.JSONObject;

public class CrIAMDisplay implements Serializable {

    public static final String TAG = "CrIAMDisplayType";
    private static final String JSON_TAG_TYPE = "type";

    public Type type;

    public CrIAMDisplay(JSONObject jsonObject){
        String typeName = jsonObject.optString(JSON_TAG_TYPE);

        // -1 matches no case below, so an unknown or missing type name leaves type null. Names are
        // matched exactly and case-sensitively.
        int state = -1;
        if(typeName.equals("NativeListItem")){state = 0;}
        else if(typeName.equals("NativeGridItem")){state = 1;}
        else if(typeName.equals("HalfScreen")){state = 2;}
        else if(typeName.equals("HalfScreenText")){state = 3;}
        else if(typeName.equals("HalfScreenImage")){state = 4;}
        else if(typeName.equals("HalfScreenVideo")){state = 5;}

        switch (state){
            // "NativeListItem" and "NativeGridItem" map to NativeList and NativeGrid. This
            // constructor never produces SmallThumbnail or any constant after HalfScreenVideo.
            case 0: type = Type.NativeList; break;
            case 1: type = Type.NativeGrid; break;
            case 2: type = Type.HalfScreen; break;
            case 3: type = Type.HalfScreenText;break;
            case 4: type = Type.HalfScreenImage;break;
            case 5: type = Type.HalfScreenVideo;break;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CrIAMDisplay that = (CrIAMDisplay) o;

        // Only the type is compared, so two displays whose type is null are equal.
        return type == that.type;

    }

    @Override
    public int hashCode() {
        return type != null ? type.hashCode() : 0;
    }

    public enum Type {

        /**
         * Style one
         */
        NativeList,
        /**
         * Style two
         */
        NativeGrid,
        /**
         * Style three/four
         */
        HalfScreen,

        HalfScreenText,

        HalfScreenImage,

        HalfScreenVideo,

        SmallThumbnail,

        /**
         * This can be used to publish a widget in any container on the first screen to show last news entry
         */
        AppWidget,

        /**
         * its up to you to implement what happens with the spare ad space
         * this can be used to style views depending on incoming ads or to authorize the usage whenever it is needed
         */
        SpareAdSpace,

        /**
         * Use tooltip if you just want to show a hint for example a tutorial it will just display the text content
         * on an imageview like it would be with a toast message
         */
        ToolTip,

        /**
         *Native Allgemeine Alerts zB dort wo man den Around Event vorstellen kann
         */
        NativeAlert,

        /**
         * Ein Dangle ist die Kleine Comic Figur die bei bestimmten Apps immer schön unten rechts und links rumflattert;)
         * Dangle is a grap which may be integrated in the User interface
         * the graphic will then blink up and/or down or left and right
         * At the moment you can only display an additional picture with a call to the action extra url
         */
        Dangle

    }
}
