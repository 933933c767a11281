/*
 * Downloads an XML rule file and turns each Replace or Peek child of its root into a configured
 * clip step. The steps are returned in document order as the result items, in the ClipSource form
 * that ClipRequest.addRule accepts. Parsing uses a DOM builder whose factory first has external
 * entity and external DTD loading switched off by disableExternalEntities.
 */
package com.calsanex.rss.module.lookup.livefootball.request;

import com.calsanex.rss.util.ArticleFiles;
import com.calsanex.rss.loader.CallbackTask;
import com.calsanex.rss.model.OperationResult;
import com.calsanex.rss.model.ResultStatus;
import com.calsanex.rss.module.lookup.livefootball.filter.ClipSource;
import com.calsanex.rss.module.lookup.livefootball.filter.PeekSource;
import com.calsanex.rss.module.lookup.livefootball.filter.ReplaceSource;

import java.io.ByteArrayInputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HighlightLoader extends CallbackTask
{
    protected OperationResult fetch(final Void... params)
    {
        final OperationResult operationResult = new OperationResult();
        operationResult.setStatus(ResultStatus.Disconnected);

        try
        {
            // Responses of 100 bytes or fewer are not parsed, and the status stays Disconnected.
            final byte[] xmlData = ArticleFiles.download("http://feeds.example/dailymotion.xml");
            if ((xmlData != null) && (100 < xmlData.length))
            {
        		final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        		// This must run before newDocumentBuilder, because the builder takes its settings
        		// from the factory when it is created.
        		disableExternalEntities(factory);
        		final DocumentBuilder builder = factory.newDocumentBuilder();
        		final Document document = builder.parse(new ByteArrayInputStream(xmlData));
        		// The document's first child node is taken as the root. Only its direct children
        		// are examined, so nested elements are never turned into rules.
        		final NodeList  nodeList = document.getChildNodes().item(0).getChildNodes();
        		final List clipSourceList = new LinkedList();
        		if(nodeList != null){
        			for(int i = 0;i<nodeList.getLength();++i){
        				// Text, comment and other non-element nodes between the rules are skipped.
        				if(nodeList.item(i).getNodeType() == Node.ELEMENT_NODE){
        					final Element ele = (Element) nodeList.item(i);
        					final ClipSource clipSource;
        					if(ele.getNodeName().equals("Replace")){
        						clipSource = new ReplaceSource();
        					}
        					else if(ele.getNodeName().equals("Peek")){
        						clipSource = new PeekSource();
        					}
        					else{
        						// Unknown element names produce no step and are silently ignored.
        						clipSource = null;
        					}
        					if(clipSource != null){
        						// A rule whose fields fail to read returns false and is left out,
        						// so one bad rule does not stop the others from loading.
        						if(clipSource.readFrom(ele)){
            						clipSourceList.add(clipSource);
            					}
        					}
        					
        				}
        			}
        		}
                // Success is set even when no valid rules were found, which gives an empty list.
                operationResult.setItems(clipSourceList);
                operationResult.setStatus(ResultStatus.Success);
            }
        }
        catch (final Exception exception)
        {
            exception.printStackTrace();
        }

        return operationResult;
    }

    private static void disableExternalEntities(final DocumentBuilderFactory factory)
    {
        // Features that turn off external general entities, external parameter entities and
        // loading of external DTDs for non-validating parsing.
        final String[] features = {
            "http://xml.org/sax/features/external-general-entities",
            "http://xml.org/sax/features/external-parameter-entities",
            "http://apache.org/xml/features/nonvalidating/load-external-dtd"
        };
        for (int i = 0; i < features.length; ++i)
        {
            try
            {
                // Each feature is set on its own, so if the parser does not support one, only that
                // one prints an error and the rest are still applied.
                factory.setFeature(features[i], false);
            }
            catch (final ParserConfigurationException exception)
            {
                exception.printStackTrace();
            }
        }
    }

    @Override
    protected Object doInBackground(final Object... params)
    {
        return fetch((Void[]) params);
    }
}
