/*
 * Reads a user's profile summary from a response whose "data" is an array, using only the first
 * element. It returns a new User holding the nickname, coin count, bind status, bean count, member
 * flag and member times. A null body, an empty array or a null first element gives null.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.User;
import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

public class UserInfoHandler extends BaseResponseHandler<User> {
    @Override
    public User resolveResponse(ResponseWrapper myWrapper) {
        String json = parseText(myWrapper);
        User user = null;
        if(json == null){
            user = null;
        }else{
            try{
                JsonObjWrapper wrapper = new JsonObjWrapper(json);
                JsonArrayWrapper jsonArray = wrapper.getJSONArray("data");
                // Only element 0 is used, and any further elements are ignored.
                if(jsonArray.length() > 0){
                    JsonObjWrapper jsonParse = jsonArray.getJSONObject(0);
                    if (jsonParse != null) {
                        String nickName = jsonParse.getString("nickName");
                        // The coin count comes from the key "corn" and is stored with
                        // setGoldCoinNum.
                        int goldCoinNum = jsonParse.getInt("corn");
                        int bindStatus = jsonParse.getInt("bindStatus");
                        int giveBean = jsonParse.getInt("giveBean");
                        int member = jsonParse.getInt("member");
                        long memberStart = jsonParse.getLong("memberStart");
                        long memberEnd = jsonParse.getLong("memberEnd");
                        user = null;
                        // json is non-null here, and this test adds the requirement that the text
                        // is non-blank.
                        if (json != null && !"".equals(json.trim())) {
                            user = new User();
                            user.setNickName(nickName);

                            // A negative coin count becomes 0, while giveBean is stored without
                            // that clamp.
                            if (goldCoinNum < 0) {
                                goldCoinNum = 0;
                            }
                            user.setGoldCoinNum(goldCoinNum);
                            user.setBindStatus(bindStatus);
                            user.setGiveBeans(giveBean);
                            user.setMember(member);
                            user.setMemberStart(memberStart);
                            user.setMemberEnd(memberEnd);
                        }
                    } else {
                        user = null;
                    }
                }else{
                    user = null;
                }



            }catch(Exception e){
                // Any exception is printed, and user is returned as it stands, which is null
                // unless the User had already been created.
                e.printStackTrace();
            }
        }

        return user;
    }
}
