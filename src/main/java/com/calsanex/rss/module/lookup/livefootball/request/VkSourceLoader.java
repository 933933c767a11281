/*
 * Downloads a second XML rule file and builds Replace and Peek clip steps from the root's child
 * elements, following the same steps as HighlightLoader. The configured ClipSource objects are
 * returned in document order as the result items. A rule that fails to read is dropped, and
 * elements with other names are ignored.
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

public class VkSourceLoader extends CallbackTask
{
    protected OperationResult fetch(final Void... params)
    {
        final OperationResult operationResult = new OperationResult();
        operationResult.setStatus(ResultStatus.Disconnected);

        try
        {
            final byte[] xmlData = ArticleFiles.download("http://feeds.example/vk.xml");
            // Short or missing responses leave the result Disconnected with no items.
            if ((xmlData != null) && (100 < xmlData.length))
            {
        		final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        		// External entity and DTD loading is switched off on the factory before the
        		// builder is created, so the parse of the downloaded XML never uses those
        		// features.
        		disableExternalEntities(factory);
        		final DocumentBuilder builder = factory.newDocumentBuilder();
        		final Document document = builder.parse(new ByteArrayInputStream(xmlData));
        		// Only the direct children of the document's first child node are read; deeper
        		// elements are not considered.
        		final NodeList  nodeList = document.getChildNodes().item(0).getChildNodes();
        		final List clipSourceList = new LinkedList();
        		if(nodeList != null){
        			for(int i = 0;i<nodeList.getLength();++i){
        				// Whitespace text and comments between the rule elements are skipped by
        				// this check.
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
        						clipSource = null;
        					}
        					if(clipSource != null){
        						// readFrom returns false when reading any required child text
        						// throws, and that rule is then excluded.
        						if(clipSource.readFrom(ele)){
            						clipSourceList.add(clipSource);
            					}
        					}
        					
        				}
        			}
        		}
                // The status becomes Success even if every element was skipped, so callers can
                // receive an empty list.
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
        // Parser feature identifiers that cover external general entities, external parameter
        // entities and external DTD loading.
        final String[] features = {
            "http://xml.org/sax/features/external-general-entities",
            "http://xml.org/sax/features/external-parameter-entities",
            "http://apache.org/xml/features/nonvalidating/load-external-dtd"
        };
        for (int i = 0; i < features.length; ++i)
        {
            try
            {
                // A feature the parser implementation rejects only prints its exception, and the
                // loop goes on to the next feature.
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
