Hello <%= request.getAttribute("name") %>
