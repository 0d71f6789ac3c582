/*
 * Reads the asset apis.xml with a SAX reader and turns each api element into an ApiInfo holding an
 * id, HTTP method, url, ordered parameter names and a response handler class. The constructor
 * builds one namespace-aware reader that every parseApi call reuses. Each call installs a fresh
 * ApiParserHandler, parses, closes the stream and returns that handler's list. The handler gathers
 * element text into one buffer that is cleared at each start tag, and on each end tag writes the
 * text into the ApiInfo currently being built.
 */
package com.milalix.youxt.tvbox.net;

import android.content.Context;
import android.util.Log;

import com.milalix.youxt.tvbox.bean.ApiInfo;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.handler.BaseResponseHandler;
import com.milalix.youxt.tvbox.utils.CommonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 读取并解析Api配置信息
 */
public class ApiParser {

    private static final String TAG = "ApiParser";

    /**
     * Created once here and reused by every parseApi call; if creation fails the error is only
     * logged and these stay null.
     */
    private SAXParserFactory factory;
    private SAXParser parser;
    private XMLReader xmlReader;

    /**
     * Used to open the asset and to read the device UDID that is appended to one url.
     */
    private Context context;

    /**
     * 构造函数，初始化XML解析器
     */
    public ApiParser(Context context) {
        this.context = context;
        factory = SAXParserFactory.newInstance();
        // 按localName匹配标签，需要解析器处理命名空间
        factory.setNamespaceAware(true);
        try {
            parser = factory.newSAXParser();
            xmlReader = parser.getXMLReader();
        } catch (ParserConfigurationException e) {
            Log.e(TAG, "Failed to initilize api parser", e);
        } catch (SAXException e) {
            Log.e(TAG, "Failed to initilize api parser", e);
        }
    }

    /**
     * 读取api配置.
     */
    public List<ApiInfo> parseApi() {
        // A new handler per call keeps entries from an earlier parse out of this result.
        ApiParserHandler handler = new ApiParserHandler();
        xmlReader.setContentHandler(handler);
        InputStream in = null;
        try {
            in = context.getAssets().open("apis.xml");
            xmlReader.parse(new InputSource(in));
        } catch (IOException e) {
            Log.e(TAG, "Failed to open api xml", e);
        } catch (SAXException e) {
            Log.e(TAG, "Failed to parse api xml", e);
        } finally {
            // Closing in finally releases the stream whether the parse succeeded, failed to parse
            // or was aborted by the handler.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG, "Failed to close api xml", e);
                }
            }
        }
        // If the asset could not be opened, startDocument never ran and this returns null; if the
        // parse was aborted midway, it returns the apis completed before the failure.
        return handler.getApis();
    }

    /**
     * Api配置XML文件处理器
     */
    class ApiParserHandler extends DefaultHandler {
        /**
         * Allocated in startDocument, so it stays null until a parse begins; apiInfo is the entry
         * under construction, replaced at each api start tag and filled in by its child end tags.
         */
        private List<ApiInfo> apis = null;
        private ApiInfo apiInfo = null;
        private StringBuilder currentDataBuilder;

        @Override
        public void startDocument() throws SAXException {
            super.startDocument();
            apis = new ArrayList<ApiInfo>();
            currentDataBuilder = new StringBuilder();
            Log.d(TAG, "Apiinfo Parsing begin.");
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            super.startElement(uri, localName, qName, attributes);

            // id, method, url and parames match in any letter case here and below, but handler and
            // the closing api tag must be exactly lowercase.
            if (localName.equalsIgnoreCase("api")) {
                apiInfo = new ApiInfo();
            }
            // Clear data
            currentDataBuilder.delete(0, currentDataBuilder.length());
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            super.characters(ch, start, length);
            // SAX may deliver one text node in several chunks, so chunks are appended rather than
            // assigned.
            currentDataBuilder.append(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            super.endElement(uri, localName, qName);

            String value = currentDataBuilder.toString();
            if (localName.equalsIgnoreCase("id")) {
                int id = -1;
                try {
                    // The text is not trimmed, so for example " 12" throws and the id becomes -1.
                    id = Integer.valueOf(value);
                    apiInfo.setId(id);
                } catch (NumberFormatException e) {
                    apiInfo.setId(id);// set ID as invalid value(-1).
                    e.printStackTrace();
                }
            } else if (localName.equalsIgnoreCase("method")) {
                apiInfo.setMethod(value);
            } else if (localName.equalsIgnoreCase("url")) {
                // Api 10042 takes the device UDID appended to its url
                if (ApiIdConstants.APIID_QR_LOGIN == apiInfo.getId()) {
                    apiInfo.setUrl(value
                            + CommonUtil.getUDID(context));
                } else {
                    apiInfo.setUrl(value);
                }
            } else if (localName.equalsIgnoreCase("parames")) {
                // A blank list leaves the ApiInfo's parameter list unset.
                if (value.trim().equals("")) {
                    return;
                }
                // "userId, detailId" gives ["userId", "detailId"], and limit 0 drops trailing
                // empty pieces, so "a,b," gives ["a", "b"] and "," gives an empty array. The
                // length check skips that empty case. BaseApi maps call arguments onto these names
                // by position, so their order matters.
                String[] requires = value.split(",", 0);
                if (requires.length > 0) {
                    List<String> parameList = new ArrayList<String>();
                    for (int i = 0; i < requires.length; i++) {
                        parameList.add(requires[i].trim());
                    }
                    apiInfo.setParames(parameList);
                }
            } else if (localName.equals("handler")) {
                // The text is not trimmed, so whitespace around the class name makes the lookup
                // fail.
                String className = "com.milalix.youxt.tvbox.net.handler." + value;
                try {
                    @SuppressWarnings("unchecked")
                    Class<BaseResponseHandler<?>> clazz = (Class<BaseResponseHandler<?>>) Class.forName(className);
                    apiInfo.setResolver(clazz);
                } catch (ClassNotFoundException e) {
                    Log.e(TAG, "Parsing api information failed, " + className + " not found.", e);
                    // Throwing stops the whole parse, and parseApi then logs it and returns the
                    // entries collected so far.
                    throw new SAXException("Resolver class " + className + " not found.", e);
                }
            } else if (localName.equals("api")) {
                Log.d(TAG, apiInfo.toString());
                // An entry joins the list only at its closing tag.
                apis.add(apiInfo);
            }
        }

        @Override
        public void endDocument() throws SAXException {
            super.endDocument();
            Log.i(TAG, "Parsing api info ended with " + apis.size() + " api(s) parsed.");
        }

        public List<ApiInfo> getApis() {
            return apis;
        }

    }
}
